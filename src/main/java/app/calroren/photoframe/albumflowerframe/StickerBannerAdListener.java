/*
 * AdMob banner listener for the sticker screen that acts only on load failure, choosing between
 * rotating to another banner and retrying.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class StickerBannerAdListener extends AdListener {
    final StickerForEditorActivity activity;
    final LinearLayout layout;

    StickerBannerAdListener(StickerForEditorActivity activity, LinearLayout layout) {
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
            // A no-fill goes to rotateBanner without touching adCounter.
            this.activity.rotateBanner(this.layout);
            return;
        }
        // Any other error code increments adCounter and retries through showBanner.
        this.activity.adCounter++;
        this.activity.showBanner(this.layout);
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
