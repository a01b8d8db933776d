import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The Jetifier step of an Android build: rewrites the AARs that still refer to the old support
 * library (android.support.*) to AndroidX, in place. build/aapt.sh runs it:
 * java -cp <jetifier-processor and its dependencies> build/Jetify.java target/aar
 */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        // The defaults: not reversed, not the support library itself, fallback for missing types.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // AndroidX's own libraries (group androidx) are migrated already, as an Android build assumes
        for (File aar : new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar") && !name.startsWith("androidx."))) {
            if (refersToSupportLibrary(aar)) {
                File out = new File(aar.getPath() + ".jetified");
                processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
                Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static boolean refersToSupportLibrary(File aar) throws Exception {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) {
                return false;
            }
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry entry = jar.getNextEntry(); entry != null; entry = jar.getNextEntry()) {
                    if (new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Landroid/support/")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
