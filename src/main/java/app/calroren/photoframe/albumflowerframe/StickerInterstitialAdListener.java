package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class StickerInterstitialAdListener extends AdListener {
    final StickerForEditorActivity activity;
    final LinearLayout layout;

    StickerInterstitialAdListener(StickerForEditorActivity paramStickerForEditorActivity, LinearLayout paramLinearLayout) {
        this.activity = paramStickerForEditorActivity;
        this.layout = paramLinearLayout;
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    /**
     * Every failure, whatever its code, is counted in adCounter and moves on to rotateBanner for
     * this layout.
     */
    public void onAdFailedToLoad(int paramInt) {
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
