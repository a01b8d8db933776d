// Plain stand-in for the Facebook Audience Network SDK (no real ads, no network).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public void setListener(MediaViewListener listener) {
    }
}
