// Stand-in for the Audience Network SDK's AudienceNetworkAds: SDK set-up, which the stand-in ads do
// not need. There is no separate ads process here.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static void initialize(Context context) {
    }
}
