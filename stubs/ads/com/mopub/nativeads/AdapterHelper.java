// Plain stand-in for the MoPub native ads SDK (no real ads, no network).
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    /**
     * Inflates the layout of the ad's renderer and binds the test texts by its binder's ids.
     */
    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        ViewBinder binder = nativeAd.renderer.viewBinder;
        View view = LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        ((TextView) view.findViewById(binder.titleId)).setText("MoPub test ad");
        ((TextView) view.findViewById(binder.textId)).setText("Test ad for unit " + nativeAd.adUnitId);
        ((TextView) view.findViewById(binder.callToActionId)).setText("Open");
        return view;
    }
}
