#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied to target/aar/.
# Jetifies and unpacks each AAR, puts its classes on the class path (unzipped into
# target/classes), packages src/main/res with every AAR's res/ through Debian's aapt into target/app.ap_, generates R for the app and each
# library package, and writes the file through which Robolectric finds those resources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
# The Jetifier step: AARs that still refer to the old support library are rewritten to AndroidX.
if [ ! -f "$target/jetifier.classpath" ]; then
    mvn -q -B -f "$base/build/jetifier/pom.xml" dependency:build-classpath -Dmdep.outputFile="$target/jetifier.classpath"
fi
stamp="$target/aar/.jetified"
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar" -maxdepth 1 -name '*.aar' -newer "$stamp")" ]; then
    java -cp "$(cat "$target/jetifier.classpath")" "$base/build/Jetify.java" "$target/aar"
    touch "$stamp"
fi
res_args=()
packages=
for file in "$target"/aar/*.aar; do
    aar="${file%.aar}/"
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
        rm -rf "$aar"
        unzip -qo "$file" -d "$aar"
    fi
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -qo "$jar" -d "$target/classes"
        fi
    done
    if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
        res_args+=(-S "$aar"res)
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)
    if [ -n "$pkg" ]; then
        packages="$packages${packages:+:}$pkg"
    fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then
    assets=(-A "$base/src/main/assets")
fi
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/app.ap_" \
    --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.dual.messenger.status.saver
PROPS
