package app.calroren.photoframe.albumflowerframe;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final AskUserToStartActivity activity;

    InterstitialAdListener(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    /**
     * A failed load and onAdClosed both continue to the pending activity, so a failed ad does not stall
     * the flow.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.startPendingActivity();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        this.activity.startPendingActivity();
    }
}
