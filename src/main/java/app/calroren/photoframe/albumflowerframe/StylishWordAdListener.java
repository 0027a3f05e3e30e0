/*
 * Banner listener for StylishWordActivity that chooses the next step after a failed load. The
 * other callbacks do nothing.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class StylishWordAdListener extends AdListener {
    final StylishWordActivity activity;
    final LinearLayout layout;

    StylishWordAdListener(StylishWordActivity stylishWordActivity, LinearLayout linearLayout) {
        this.activity = stylishWordActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 3 is AdMob's no-fill code. It rotates to another banner without counting a failure,
        // while any other code raises adFailCount and loads the next banner into the same layout.
        if (errorCode == 3) {
            this.activity.rotateBannerAd(this.layout);
            return;
        }
        StylishWordActivity stylishWordActivity = this.activity;
        stylishWordActivity.adFailCount++;
        stylishWordActivity.loadNextBannerAd(this.layout);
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
