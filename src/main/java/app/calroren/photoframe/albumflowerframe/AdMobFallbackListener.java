/*
 * Listens for AdMob banner events for the main option screen and chooses what to do on a failed
 * load. Error code 3 moves straight to banner rotation. Any other error counts an attempt and
 * reloads the banner.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

class AdMobFallbackListener extends com.google.android.gms.ads.AdListener {
    final MainOptionChoiceActivity activity;
    final LinearLayout layout;

    AdMobFallbackListener(MainOptionChoiceActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code 3 does not increase bannerAttempts; only the retry path through loadBannerAd
        // counts.
        if (errorCode == 3) {
            activity.rotateBannerAd(layout);
        } else {
            activity.bannerAttempts++;
            activity.loadBannerAd(layout);
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
