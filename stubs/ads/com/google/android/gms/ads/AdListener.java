// Plain stand-in for the Google AdMob SDK (no real ads, no network).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
