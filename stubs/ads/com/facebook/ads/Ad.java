// Plain stand-in for the Facebook Audience Network SDK (no real ads, no network).
package com.facebook.ads;

public interface Ad {
}
