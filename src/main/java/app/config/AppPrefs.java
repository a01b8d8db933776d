/*
 * Wraps one private SharedPreferences file in a process-wide singleton that keeps flags,
 * timestamps, strings, per-ad-type counters and config objects. Config objects are written as Gson
 * JSON strings. Passing null writes an empty string, and each config getter turns an empty or
 * absent value back into null, so "never set" and "cleared" read the same. Per-type values use
 * keys built from a prefix plus the AdType constant's name. Every write goes through one of four
 * typed setters, each of which commits synchronously.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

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

import com.google.gson.Gson;
import com.braratra.data.model.AdType;

public class AppPrefs {
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static AppPrefs instance;
    private SharedPreferences prefs;
    private Gson gson;

    /**
     * MODE_PRIVATE limits the file to this app; the Gson instance is reused for every config read
     * and write.
     */
    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("fucking_pref", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    /**
     * Only the first call's context is used to open the file; later calls return the existing
     * instance and ignore their argument.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) instance = new AppPrefs(context);
        return instance;
    }

    /**
     * commit() writes to disk on the calling thread and its boolean result is not checked; the
     * other typed setters behave the same way. value must not be null, since putBoolean takes a
     * primitive.
     */
    public void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * The config setters pass an empty string here to mark a config as cleared, so the key stays
     * present rather than being removed.
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * A null config stores an empty string, which getAppAmongConfig reads back as null, which in
     * turn makes AdRotation.getAdOrder return null.
     */
    public void setAppAmongConfig(AppAmongConfig config) {
        if (config != null) setString("KEY_AppAmong_CONFIG", gson.toJson(config));
        else setString("KEY_AppAmong_CONFIG", "");
    }

    public void setAppInfoConfig(AdStatus model) {
        if (model != null) setString("KEY_AppInfo_CONFIG", gson.toJson(model));
        else setString("KEY_AppInfo_CONFIG", "");
    }

    public void setAppsForApp(String str) {
        setString("KEY_AppsForApp", str);
    }

    /**
     * The key is "CountInType_" plus the enum name, for example CountInType_TYPE_FB, so renaming
     * an AdType constant leaves its old stored count unreachable.
     */
    public void setCountInType(AdType type, int count) {
        setInt("CountInType_" + type.name(), count);
    }

    public void setDeviceId(String deviceId) {
        setString("device_id", deviceId);
    }

    public void setDudeAmongConfig(DudeAmongConfig config) {
        if (config != null) setString("KEY_DudeAmong_CONFIG", gson.toJson(config));
        else setString("KEY_DudeAmong_CONFIG", "");
    }

    public void setDuduDuraConfig(DuduDuraConfig config) {
        if (config != null) setString("KEY_DuduDura_CONFIG", gson.toJson(config));
        else setString("KEY_DuduDura_CONFIG", "");
    }

    public void setFbConfig(FacebookIdProvider config) {
        if (config != null) setString("KEY_FB_CONFIG", gson.toJson(config));
        else setString("KEY_FB_CONFIG", "");
    }

    public void setGgConfig(AdMobIdProvider config) {
        if (config != null) setString("KEY_GG_CONFIG", gson.toJson(config));
        else setString("KEY_GG_CONFIG", "");
    }

    public void setGameDataHeader(String str) {
        setString("key_game_data_header", str);
    }

    public void setInDuraConfig(InDuraConfig config) {
        if (config != null) setString("KEY_InDura_CONFIG", gson.toJson(config));
        else setString("KEY_InDura_CONFIG", "");
    }

    public void setInitDone(boolean done) {
        setBoolean("Key_Init_done", done);
    }

    public void setInstallSuccess(boolean install) {
        setBoolean("INSTALL_SUCCESS", install);
    }

    public void setLastAdsInAppTime(long time) {
        setLong("LastAdsInAppTime", time);
    }

    /**
     * One timestamp per ad type, keyed by the enum name; the getter returns 0 when nothing was
     * saved for that type.
     */
    public void setLastAdsLoaded(AdType type, long timeLoadAd) {
        setLong("Key_LastAdsLoaded_" + type.name(), timeLoadAd);
    }

    /**
     * Same keying scheme as setLastAdsLoaded but under its own prefix, so load and failure times
     * of one type never overwrite each other.
     */
    public void setLastFailedLoad(AdType type, long timeLoadAdFailed) {
        setLong("LAST_TIME_Failed_load_" + type.name(), timeLoadAdFailed);
    }

    public void setLastShowAds(long time) {
        setLong("LAST_TIME_SHOW_ADS", time);
    }

    public void setMessageCenterData(String str) {
        setString("Key_MessageCenterData", str);
    }

    /**
     * This status gates the owner slot in AdRotation.getAdOrder: unless it is stored with status
     * 1, the owner type gets no weight.
     */
    public void setMyAssConfig(ResponseStatus responseStatus) {
        if (responseStatus != null) setString("KEY_MyAss_CONFIG", gson.toJson(responseStatus));
        else setString("KEY_MyAss_CONFIG", "");
    }

    public void setMoPubConfig(MoPubIdProvider config) {
        if (config != null) setString("KEY_MoPub_CONFIG", gson.toJson(config));
        else setString("KEY_MoPub_CONFIG", "");
    }

    public void setReferer(String referrer) {
        setString("Referer", referrer);
    }

    public void setRewardAmongConfig(RewardAmongConfig rewardAmongConfig) {
        if (rewardAmongConfig != null)
            setString("KEY_RewardAmong_CONFIG", gson.toJson(rewardAmongConfig));
        else setString("KEY_RewardAmong_CONFIG", "");
    }

    /**
     * getString falls back to the empty string, so the empty check is what turns a missing value
     * into null. Malformed JSON makes Gson throw JsonSyntaxException rather than return null;
     * every config getter shares this pattern.
     */
    public AppAmongConfig getAppAmongConfig() {
        String string = getString("KEY_AppAmong_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, AppAmongConfig.class) : null;
    }

    public void setSign(String sign) {
        setString("key_Sign", sign);
    }

    /**
     * UpdateDialog calls getStatus on this result without a null check, so this config must be
     * stored before that dialog is built.
     */
    public AdStatus getAppInfoConfig() {
        String string = getString("KEY_AppInfo_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, AdStatus.class) : null;
    }

    public void setToopMax(String str) {
        setString("TOOP_MAX", str);
    }

    public String getAppsForApp() {
        return getString("KEY_AppsForApp");
    }

    public void setUnityConfig(UnityConfig config) {
        if (config != null) setString("KEY_Unity_CONFIG", gson.toJson(config));
        else setString("KEY_Unity_CONFIG", "");
    }

    /**
     * Absent keys read as false, so isInitDone and isInstallSuccess start out false on a fresh
     * install.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Absent counters read as 0, the same value AdRotation writes when it resets them.
     */
    public int getCountInType(AdType type) {
        return getInt("CountInType_" + type.name(), 0);
    }

    public String getDeviceId() {
        return getString("device_id");
    }

    public FacebookIdProvider getFbConfig() {
        String string = getString("KEY_FB_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, FacebookIdProvider.class) : null;
    }

    public AdMobIdProvider getGgConfig() {
        String string = getString("KEY_GG_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, AdMobIdProvider.class) : null;
    }

    public String getGameDataHeader() {
        return getString("key_game_data_header");
    }

    public InDuraConfig getInDuraConfig() {
        String string = getString("KEY_InDura_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, InDuraConfig.class) : null;
    }

    public boolean isInstallSuccess() {
        return getBoolean("INSTALL_SUCCESS");
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLastAdsInAppTime() {
        return getLong("LastAdsInAppTime");
    }

    public long getLastAdsLoaded(AdType type) {
        return getLong("Key_LastAdsLoaded_" + type.name());
    }

    public long getLastFailedLoad(AdType type) {
        return getLong("LAST_TIME_Failed_load_" + type.name());
    }

    /**
     * Returns a boxed Long, with 0 for absent keys; the long-returning getters unbox it.
     */
    public Long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public MoPubIdProvider getMoPubConfig() {
        String string = getString("KEY_MoPub_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, MoPubIdProvider.class) : null;
    }

    public ResponseStatus getMyAssConfig() {
        String string = getString("KEY_MyAss_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, ResponseStatus.class) : null;
    }

    public String getReferer() {
        return getString("Referer");
    }

    public RewardAmongConfig getRewardAmongConfig() {
        String string = getString("KEY_RewardAmong_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, RewardAmongConfig.class) : null;
    }

    public String getSign() {
        return getString("key_Sign");
    }

    /**
     * Absent keys read as the empty string, so string getters such as getDeviceId return "" until
     * something is saved.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getToopMax() {
        return getString("TOOP_MAX");
    }

    public UnityConfig getUnityConfig() {
        String string = getString("KEY_Unity_CONFIG");
        return string != null && !string.isEmpty() ? gson.fromJson(string, UnityConfig.class) : null;
    }

    public boolean isInitDone() {
        return getBoolean("Key_Init_done");
    }
}
