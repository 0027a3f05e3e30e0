package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Fallback banner listener. Every failure, whatever its code, is counted and hands control back to
 * rotateBannerAd on the same layout.
 */
class StylishWordFallbackAdListener extends AdListener {
    final StylishWordActivity activity;
    final LinearLayout layout;

    StylishWordFallbackAdListener(StylishWordActivity stylishWordActivity, LinearLayout linearLayout) {
        this.activity = stylishWordActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        StylishWordActivity stylishWordActivity = this.activity;
        stylishWordActivity.adFailCount++;
        stylishWordActivity.rotateBannerAd(this.layout);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }
}
