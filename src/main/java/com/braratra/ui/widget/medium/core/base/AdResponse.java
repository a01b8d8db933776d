/*
 * Gives ad views typed access to the parts of the ads config that DudeDataSource.loadConfig
 * stored. Nothing is cached here: each getter goes to AppPrefs, so it reflects the latest stored
 * load.
 */
package com.braratra.ui.widget.medium.core.base;

import android.content.Context;

import app.ads.core.data.model.AdMobIdProvider;
import app.ads.core.data.model.AdStatus;
import app.ads.core.data.model.FacebookIdProvider;
import app.ads.core.data.model.MoPubIdProvider;
import app.ads.core.data.model.ResponseStatus;
import app.config.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored ads config, read from AppPrefs at each call.
 */
public class AdResponse {
    private final AppPrefs appPrefs;

    public AdResponse(Context context) {
        appPrefs = AppPrefs.getInstance(context);
    }

    public FacebookIdProvider getFacebookProvider() {
        return appPrefs.getFbConfig();
    }

    public AdMobIdProvider getAdMobProvider() {
        return appPrefs.getGgConfig();
    }

    public MoPubIdProvider getMoPubProvider() {
        return appPrefs.getMoPubConfig();
    }

    public ResponseStatus getResponseStatus() {
        return appPrefs.getMyAssConfig();
    }

    public AdStatus getAdStatus() {
        return appPrefs.getAppInfoConfig();
    }

    /**
     * The package names of the own campaigns (apps_for_app, comma-separated).
     */
    public List<String> getAdIds() {
        // Splits the stored comma list, trims each piece and drops the empty ones. For example, "
        // a.b , ,c.d" gives [a.b, c.d]. An empty stored string gives an empty list, because split
        // yields one empty piece, which is skipped.
        List<String> ids = new ArrayList<>();
        for (String id : appPrefs.getAppsForApp().split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
