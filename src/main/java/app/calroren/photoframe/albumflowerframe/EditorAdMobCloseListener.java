package app.calroren.photoframe.albumflowerframe;

import com.google.android.gms.ads.AdListener;

/**Continues in the editor when an AdMob Ad fails or ends
 *
 */
class EditorAdMobCloseListener extends AdListener {
    final PhotoFrameEditorActivity activity;

    EditorAdMobCloseListener(PhotoFrameEditorActivity a) {
        activity = a;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // A failed load and onAdClosed both call proceedAfterAd, so the editor moves on
        // either way.
        activity.proceedAfterAd();
    }

    @Override
    public void onAdClosed() {
        activity.proceedAfterAd();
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
