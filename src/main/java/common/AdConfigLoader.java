/*
 * Persists the fetched ad settings in one private SharedPreferences file and rebuilds them on
 * demand. The reply's result object is stored whole as text next to its sync time, each ad unit
 * under "placement:" plus its placement name, and each app under "app:" plus its position. A fetch
 * must call addPlacement and addApp only after saveResult, because saveResult empties the file.
 * Each read parses the stored text again, so loadAdConfig and loadAppList build new objects on
 * every call.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.calroren.photoframe.albumflowerframe.AdItem;

/**
 * Stores the server's ad settings, ad units and app list in SharedPreferences and reads them
 * back. saveResult starts each new fetch, so it drops the previous fetch's placements and apps
 * before the new ones are added.
 */
public class AdConfigLoader {
    static final String PREFS_NAME = "ad_config";
    static final String KEY_RESULT = "result";
    static final String KEY_SYNC_TIME = "sync_time";
    /**
     * The prefixes keep placement and app keys apart from the two fixed keys in the same file.
     */
    static final String PLACEMENT_PREFIX = "placement:";
    static final String APP_PREFIX = "app:";

    SharedPreferences prefs;

    public AdConfigLoader(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveResult(JSONObject result, String syncTime) {
        // The clear and the puts go out as one edit, so no reader sees the file emptied while the
        // new result is still missing.
        prefs.edit().clear()
                .putString(KEY_RESULT, result.toString())
                .putString(KEY_SYNC_TIME, syncTime)
                .apply();
    }

    public void addPlacement(JSONObject placement) throws JSONException {
        // getString throws JSONException when placement_name or ad_unit_id is missing, and then
        // nothing is written; a repeated name overwrites the earlier id.
        prefs.edit().putString(PLACEMENT_PREFIX + placement.getString("placement_name"),
                placement.getString("ad_unit_id")).apply();
    }

    public void addApp(JSONObject app, int order) {
        // The key is the caller's order, so orders must run 0, 1, 2 without a gap for loadAppList
        // to reach them all; a repeated order replaces the earlier app.
        prefs.edit().putString(APP_PREFIX + order, app.toString()).apply();
    }

    /**
     * The stored settings, or null when nothing has been stored yet.
     */
    public AdConfig loadAdConfig() {
        String text = prefs.getString(KEY_RESULT, null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject result = new JSONObject(text);
            AdConfig config = new AdConfig();
            // Every flag goes through flag(), so an absent key leaves the field false rather than
            // null.
            config.admobEnabled = flag(result, "admob_enabled");
            config.admobBannerEnabled = flag(result, "admob_banner_enabled");
            config.admobInterEnabled = flag(result, "admob_inter_enabled");
            config.admobPrimary = flag(result, "admob_primary");
            config.admobSecondary = flag(result, "admob_secondary");
            config.facebookEnabled = flag(result, "facebook_enabled");
            config.facebookBannerEnabled = flag(result, "facebook_banner_enabled");
            config.facebookInterEnabled = flag(result, "facebook_inter_enabled");
            config.facebookPrimary = flag(result, "facebook_primary");
            config.facebookSecondary = flag(result, "facebook_secondary");
            config.startAppEnabled = flag(result, "startapp_enabled");
            config.startAppBannerEnabled = flag(result, "startapp_banner_enabled");
            config.startAppInterEnabled = flag(result, "startapp_inter_enabled");
            config.startAppPrimary = flag(result, "startapp_primary");
            config.startAppSecondary = flag(result, "startapp_secondary");
            config.startAppAutoInterstitial = flag(result, "startapp_auto_interstitial");
            config.startAppReturnAds = flag(result, "startapp_return_ads");
            config.startAppSplashEnabled = flag(result, "startapp_splash_enabled");
            // optString returns "" for a missing key and optInt returns 0, so neither field is
            // ever null.
            config.startAppId = result.optString("startapp_id");
            config.bannerRotationLimit = result.optInt("banner_rotation_limit");
            config.shareLink = result.optString("share_link", null);
            config.refreshInterval = result.optInt("refresh_interval");
            config.lastSyncTime = prefs.getString(KEY_SYNC_TIME, "");
            return config;
        } catch (JSONException e) {
            e.printStackTrace();
            // A corrupt stored result reads the same as nothing stored, so callers must handle
            // null in both cases.
            return null;
        }
    }

    public AdConfig getUserInfo() {
        return loadAdConfig();
    }

    /**
     * The ad unit stored under the placement name, or null.
     */
    public AdUnitConfig getAdUnit(String placementName) {
        String id = prefs.getString(PLACEMENT_PREFIX + placementName, null);
        if (id == null) {
            return null;
        }
        // This builds a new AdUnitConfig on each call; a name with no "placement:" key returns
        // null, so callers check before calling getId.
        return new AdUnitConfig(id);
    }

    public AdUnitConfig findAdUnit(String placementName) {
        return getAdUnit(placementName);
    }

    /**
     * The stored apps in the server's order.
     */
    public ArrayList<AdItem> loadAppList() {
        ArrayList<AdItem> apps = new ArrayList<AdItem>();
        // The loop stops at the first missing order: with app:0, app:1 and app:3 stored, it
        // returns two apps.
        for (int order = 0; prefs.contains(APP_PREFIX + order); order++) {
            try {
                JSONObject app = new JSONObject(prefs.getString(APP_PREFIX + order, null));
                AdItem item = new AdItem();
                // optString gives "" for a missing field, so an app without app_url gets an empty
                // URL instead of null.
                item.setName(app.optString("app_name"));
                item.setImage(app.optString("app_image"));
                item.setUrl(app.optString("app_url"));
                apps.add(item);
            } catch (JSONException e) {
                // An entry that fails to parse is skipped and the loop goes on with the next
                // order, so the list then has one app fewer.
                e.printStackTrace();
            }
        }
        return apps;
    }

    // Flags come as 1 (on) or 0 (off); a missing flag is off.
    static Boolean flag(JSONObject result, String key) {
        // optInt also converts a numeric string such as "1", and any value that does not read as
        // exactly 1, such as 2, is off.
        return result.optInt(key) == 1;
    }
}
