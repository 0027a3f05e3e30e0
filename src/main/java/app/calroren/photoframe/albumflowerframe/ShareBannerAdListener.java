/*
 * AdMob listener for the share screen's banner that reacts only when a load fails.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ShareBannerAdListener extends AdListener {
    final ShareFromPagerActivity activity;
    final LinearLayout layout;

    ShareBannerAdListener(ShareFromPagerActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
        // error code 3: no fill
        if (errorCode == 3) {
            // A no-fill hands the slot to showBannerAd without counting the failure.
            this.activity.showBannerAd(this.layout);
            return;
        }
        // Any other error counts toward adViewCounter and then retries through loadBannerAd.
        this.activity.adViewCounter++;
        this.activity.loadBannerAd(this.layout);
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
