// Plain stand-in for the MoPub native ads SDK (no real ads, no network).
package com.mopub.nativeads;

public enum NativeErrorCode {
    UNSPECIFIED
}
