// Stand-in for the AdMob SDK's MobileAds: SDK set-up, which the stand-in ads do not need.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
