/*
 * AdMob listener for the sticker screen. Any load failure, whatever its code, increments adCounter
 * and calls rotateBanner with the held layout, and the other events do nothing.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class StickerInterstitialAdListener extends AdListener {
    final StickerForEditorActivity activity;
    final LinearLayout layout;

    StickerInterstitialAdListener(StickerForEditorActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
        // Unlike the sticker banner listener, this one treats no error code specially.
        this.activity.adCounter++;
        this.activity.rotateBanner(this.layout);
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
