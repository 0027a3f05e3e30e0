/*
 * Holds the ad settings that AdConfigLoader.loadAdConfig parses from the stored server reply. The
 * loader writes these package-private fields directly, and the screens only read them through
 * getters. Several getters return one field, so a value set once shows under all of its names. The
 * fields are boxed, but loadAdConfig sets each Boolean and Integer to a non-null value.
 */
package common;

/**
 * The stored ad settings. The screens read each value under several names. A fresh AdConfig has
 * every flag off, no limits and an empty last sync time.
 */
public class AdConfig {
    Boolean admobEnabled = false;
    Boolean admobBannerEnabled = false;
    Boolean admobInterEnabled = false;
    /**
     * Each network has its own primary and secondary flags, set independently from the reply's
     * keys, so more than one network can read as primary at once.
     */
    Boolean admobPrimary = false;
    Boolean admobSecondary = false;
    Boolean facebookEnabled = false;
    Boolean facebookBannerEnabled = false;
    Boolean facebookInterEnabled = false;
    Boolean facebookPrimary = false;
    Boolean facebookSecondary = false;
    // StartApp is the "other network" (network 3).
    Boolean startAppEnabled = false;
    Boolean startAppBannerEnabled = false;
    Boolean startAppInterEnabled = false;
    Boolean startAppPrimary = false;
    Boolean startAppSecondary = false;
    Boolean startAppAutoInterstitial = false;
    Boolean startAppReturnAds = false;
    Boolean startAppSplashEnabled = false;
    /**
     * This is an empty string, not null, when the reply has no startapp_id, because the loader
     * reads it with optString.
     */
    String startAppId = "";
    /**
     * The loader stores optInt's result here, so a missing key gives 0 rather than null.
     */
    Integer bannerRotationLimit = 0;
    // null when the server gives none; the share screens then link the store page.
    String shareLink = null;
    /**
     * This is read from its own preference key and not from the reply JSON, so it is the time that
     * was saved alongside the reply.
     */
    String lastSyncTime = "";
    /**
     * The value is in minutes. In the start test, with a value of 60, a sync stored 59 minutes ago
     * causes no fetch and one stored 61 minutes ago causes a fetch.
     */
    int refreshInterval = 0;

    public Boolean getAdmobEnabled() {
        return admobEnabled;
    }

    public Boolean isAdMobEnabled() {
        return admobEnabled;
    }

    public Boolean isAdmobEnabled() {
        return admobEnabled;
    }

    public Boolean getAdmobBannerEnabled() {
        return admobBannerEnabled;
    }

    public Boolean isAdMobBannerEnabled() {
        return admobBannerEnabled;
    }

    public Boolean isAdmobBannerEnabled() {
        return admobBannerEnabled;
    }

    /**
     * Like isFacebookReady and isStartAppReady, this reads the network's banner flag rather than
     * its overall enabled flag.
     */
    public Boolean isAdmobReady() {
        return admobBannerEnabled;
    }

    public Boolean getAdmobInterEnabled() {
        return admobInterEnabled;
    }

    public Boolean isAdMobInterstitialEnabled() {
        return admobInterEnabled;
    }

    public Boolean isAdMobPrimary() {
        return admobPrimary;
    }

    public Boolean isAdMobSecondary() {
        return admobSecondary;
    }

    public Boolean getFacebookEnabled() {
        return facebookEnabled;
    }

    public Boolean isFacebookEnabled() {
        return facebookEnabled;
    }

    public Boolean getFacebookBannerEnabled() {
        return facebookBannerEnabled;
    }

    public Boolean isFacebookBannerEnabled() {
        return facebookBannerEnabled;
    }

    public Boolean isFacebookReady() {
        return facebookBannerEnabled;
    }

    public Boolean getFacebookInterEnabled() {
        return facebookInterEnabled;
    }

    public Boolean isFacebookInterstitialEnabled() {
        return facebookInterEnabled;
    }

    public Boolean isFacebookPrimary() {
        return facebookPrimary;
    }

    public Boolean isFacebookSecondary() {
        return facebookSecondary;
    }

    public Boolean getStartAppEnabled() {
        return startAppEnabled;
    }

    public Boolean isStartAppEnabled() {
        return startAppEnabled;
    }

    /**
     * StartApp's values also answer under the other-network names, here and for primary and
     * secondary.
     */
    public Boolean isOtherNetworkEnabled() {
        return startAppEnabled;
    }

    public Boolean getStartAppBannerEnabled() {
        return startAppBannerEnabled;
    }

    public Boolean isStartAppBannerEnabled() {
        return startAppBannerEnabled;
    }

    public Boolean isStartAppReady() {
        return startAppBannerEnabled;
    }

    public Boolean getStartAppInterEnabled() {
        return startAppInterEnabled;
    }

    public Boolean isStartAppInterstitialEnabled() {
        return startAppInterEnabled;
    }

    public Boolean isOtherNetworkPrimary() {
        return startAppPrimary;
    }

    public Boolean isOtherNetworkSecondary() {
        return startAppSecondary;
    }

    /**
     * Whether StartApp's automatic interstitials are on. The screens switch them off around their
     * own interstitial when this is set, under each of the three names.
     */
    public Boolean getStartAppAutoInterstitial() {
        return startAppAutoInterstitial;
    }

    public Boolean isAutoInterstitialDisabled() {
        return startAppAutoInterstitial;
    }

    public Boolean isAutoInterstitialEnabled() {
        return startAppAutoInterstitial;
    }

    public Boolean isReturnAds() {
        return startAppReturnAds;
    }

    public Boolean isSplashEnabled() {
        return startAppSplashEnabled;
    }

    public String getStartAppId() {
        return startAppId;
    }

    /**
     * This getter and the six after it all return bannerRotationLimit, so they can never differ.
     */
    public Integer getRotationLimit() {
        return bannerRotationLimit;
    }

    public Integer getBannerRotationLimit() {
        return bannerRotationLimit;
    }

    public Integer getBannerRotationCount() {
        return bannerRotationLimit;
    }

    public Integer getBannerFrequency() {
        return bannerRotationLimit;
    }

    public Integer getBannerFailLimit() {
        return bannerRotationLimit;
    }

    public Integer getAdRotationLimit() {
        return bannerRotationLimit;
    }

    public Integer getAdRotationCount() {
        return bannerRotationLimit;
    }

    /**
     * This is null when the reply had no share_link, because the loader passes null as optString's
     * fallback; getAppLink returns the same field.
     */
    public String getShareLink() {
        return shareLink;
    }

    public String getAppLink() {
        return shareLink;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }
}
