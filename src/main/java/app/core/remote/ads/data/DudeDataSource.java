/*
 * Fetches three JSON documents over HTTP, using one shared OkHttp client and one shared Gson. The
 * ads config is split into per-part models and stored in AppPrefs. The own campaigns are parsed,
 * and their raw JSON is also cached in AppPrefs. The games list is returned without caching. All
 * three requests go through get, which joins host, path prefix and endpoint and turns any
 * unsuccessful status into an IOException. getCampaignResponse reparses the cached campaign JSON,
 * so it returns only what the last successful fetch stored.
 */
package app.core.remote.ads.data;

import android.content.Context;

import app.ads.core.data.model.AdMobIdProvider;
import app.ads.core.data.model.AdStatus;
import app.ads.core.data.model.FacebookIdProvider;
import app.ads.core.data.model.MoPubIdProvider;
import app.ads.core.data.model.ResponseStatus;
import app.ads.core.data.model.UnityConfig;
import app.ads.core.data.model.among.AppAmongConfig;
import app.ads.core.data.model.among.DudeAmongConfig;
import app.ads.core.data.model.among.RewardAmongConfig;
import app.ads.core.data.model.dura.DuduDuraConfig;
import app.ads.core.data.model.dura.InDuraConfig;
import app.config.AppPrefs;

import com.braratra.data.model.CampaignResponse;
import com.braratra.data.model.GameListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvevik.cloneapp.model.ServerConfig;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Loads the ads config, the own campaigns and the games list from the ad/config service at
 * ServerConfig.secondaryHost + sasPath. Blocking: call these off the main thread.
 */
public class DudeDataSource {
    /**
     * The AppPrefs key under which fetch stores the raw campaign JSON and getCampaignResponse
     * reads it back.
     */
    private static final String KEY_CAMPAIGNS = "KEY_Campaign_DATA";
    /**
     * One client serves every request, so calls share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * Blocks until the whole body is read. The URL is secondaryHost, then sasPath, then the given
     * path, for example "/config".
     */
    private static String get(String path) throws IOException {
        Request request = new Request.Builder().url(ServerConfig.secondaryHost + ServerConfig.sasPath + path).build();
        Response response = client.newCall(request).execute();
        // A non-2xx status becomes an IOException carrying the code, so callers never parse an
        // error body as data.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + path);
        }
        return response.body().string();
    }

    /**
     * Stores each part of the ads config through AppPrefs' setters.
     */
    public static void loadConfig(Context context) throws IOException {
        // Each part below is parsed from its own key. A missing key makes config.get return null,
        // so Gson yields a null model, which is passed to the setter as it is.
        JsonObject config = gson.fromJson(get("/config"), JsonObject.class);
        AppPrefs prefs = AppPrefs.getInstance(context);
        prefs.setAppAmongConfig(gson.fromJson(config.get("app_among"), AppAmongConfig.class));
        prefs.setAppInfoConfig(gson.fromJson(config.get("app_info"), AdStatus.class));
        prefs.setFbConfig(gson.fromJson(config.get("fb"), FacebookIdProvider.class));
        prefs.setGgConfig(gson.fromJson(config.get("gg"), AdMobIdProvider.class));
        prefs.setMoPubConfig(gson.fromJson(config.get("mopub"), MoPubIdProvider.class));
        prefs.setUnityConfig(gson.fromJson(config.get("unity"), UnityConfig.class));
        prefs.setMyAssConfig(gson.fromJson(config.get("my_ass"), ResponseStatus.class));
        prefs.setDudeAmongConfig(gson.fromJson(config.get("dude_among"), DudeAmongConfig.class));
        prefs.setRewardAmongConfig(gson.fromJson(config.get("reward_among"), RewardAmongConfig.class));
        prefs.setDuduDuraConfig(gson.fromJson(config.get("dudu_dura"), DuduDuraConfig.class));
        prefs.setInDuraConfig(gson.fromJson(config.get("in_dura"), InDuraConfig.class));
        // apps_for_app is optional. Without it an empty string is stored, which
        // AdResponse.getAdIds reads as no ids.
        prefs.setAppsForApp(config.has("apps_for_app") ? config.get("apps_for_app").getAsString() : "");
    }

    /**
     * Loads the own campaigns and caches them for getCampaignResponse.
     */
    public static CampaignResponse fetch(Context context) throws IOException {
        // The raw text is cached, so the cache holds exactly what the server sent rather than a
        // reserialised model.
        String json = get("/campaigns");
        CampaignResponse response = gson.fromJson(json, CampaignResponse.class);
        // Runs only after a successful parse. A malformed body throws from fromJson before the
        // previous cache is overwritten.
        AppPrefs.getInstance(context).setString(KEY_CAMPAIGNS, json);
        return response;
    }

    /**
     * The campaigns cached by the last fetch, or null before the first one.
     */
    public static CampaignResponse getCampaignResponse(Context context) {
        String json = AppPrefs.getInstance(context).getString(KEY_CAMPAIGNS);
        // Reparses on every call, so each caller gets its own model instance.
        return json.isEmpty() ? null : gson.fromJson(json, CampaignResponse.class);
    }

    public static GameListResponse fetchGames() throws IOException {
        // Not cached: every call goes to the network.
        return gson.fromJson(get("/games"), GameListResponse.class);
    }
}
