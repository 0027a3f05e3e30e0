/*
 * Listens for AdMob banner events for the main option screen. A failed load counts one attempt in
 * the activity's bannerAttempts and then asks it to rotate to another banner network. Every other
 * event is ignored.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

class AdMobCountingListener extends com.google.android.gms.ads.AdListener {
    final MainOptionChoiceActivity activity;
    final LinearLayout layout;

    AdMobCountingListener(MainOptionChoiceActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.bannerAttempts++;
        activity.rotateBannerAd(layout);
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
