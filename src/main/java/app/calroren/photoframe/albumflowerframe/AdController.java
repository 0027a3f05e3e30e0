/*
 * Turns an AdConfig into a ranked choice of ad networks and starts the SDKs it enables.
 * setAdConfig checks AdMob, then Facebook, then the other network, taking each for the primary or
 * secondary role only if it is both flagged for that role and enabled. The first match wins,
 * because the later checks only run while the role is still 0. It then seeds every current-network
 * field with the primary code and initialises AdMob and the Audience Network as their enabled
 * flags allow.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import common.AdConfig;
import common.AdHelper;

public class AdController {
    AdHelper adHelper = null;
    public AdConfig adConfig;
    Context context;
    /**
     * Network codes 1, 2 and 3 follow the check order AdMob, Facebook, other network, and 0 means
     * no network was chosen for the role.
     */
    int secondaryAdType = 0;
    int primaryAdType = 0;
    // The current network of each group of screens (1 AdMob, 2 Facebook, 3 StartApp), which the
    // screens rotate after each ad.
    public int currentAdNetwork = 0;
    public int adNetwork = 0;
    public int bannerType = 0;
    public int interstitialType = 0;
    public int bannerNetwork = 0;

    public AdController(Context context) {
        this.context = context;
        this.adHelper = new AdHelper(this.context);
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        // A null config leaves every field as it was and starts no SDK.
        if (this.adConfig != null) {
            // The == 0 guard also keeps a choice made by an earlier call. For example, with AdMob
            // and Facebook both primary and enabled, primaryAdType ends as 1.
            if (this.primaryAdType == 0 && this.adConfig.isAdMobPrimary().booleanValue() && this.adConfig.isAdMobEnabled().booleanValue()) {
                this.primaryAdType = 1;
            }
            if (this.secondaryAdType == 0 && this.adConfig.isAdMobSecondary().booleanValue() && this.adConfig.isAdMobEnabled().booleanValue()) {
                this.secondaryAdType = 1;
            }
            if (this.primaryAdType == 0 && this.adConfig.isFacebookPrimary().booleanValue() && this.adConfig.isFacebookEnabled().booleanValue()) {
                this.primaryAdType = 2;
            }
            if (this.secondaryAdType == 0 && this.adConfig.isFacebookSecondary().booleanValue() && this.adConfig.isFacebookEnabled().booleanValue()) {
                this.secondaryAdType = 2;
            }
            if (this.primaryAdType == 0 && this.adConfig.isOtherNetworkPrimary().booleanValue() && this.adConfig.isOtherNetworkEnabled().booleanValue()) {
                this.primaryAdType = 3;
            }
            if (this.secondaryAdType == 0 && this.adConfig.isOtherNetworkSecondary().booleanValue() && this.adConfig.isOtherNetworkEnabled().booleanValue()) {
                this.secondaryAdType = 3;
            }
            // Every current network starts at the primary one.
            this.currentAdNetwork = this.primaryAdType;
            this.adNetwork = this.primaryAdType;
            this.bannerType = this.primaryAdType;
            this.interstitialType = this.primaryAdType;
            this.bannerNetwork = this.primaryAdType;
            if (this.adConfig.isAdMobEnabled()) {
                initAdMob();
            }
            // The Audience Network is not initialised when this context already runs in that SDK's
            // own ads process.
            if (this.adConfig.isFacebookEnabled() && !AudienceNetworkAds.isInAdsProcess(this.context)) {
                AudienceNetworkAds.initialize(this.context);
            }
        }
    }

    private void initAdMob() {
        // The AdMob app id is read from the g_app_id string resource.
        MobileAds.initialize(this.context, this.context.getResources().getString(R.string.g_app_id));
    }
}
