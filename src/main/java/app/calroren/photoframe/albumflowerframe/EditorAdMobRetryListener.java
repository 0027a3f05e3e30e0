/*
 * Responds to a failed AdMob banner in the editor in one of two ways. For error code 3 it calls
 * rotateBannerAd without counting the failure. For any other code it raises bannerCounter and then
 * calls loadBannerAd for the same layout.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**Moves the editor banner on to another network when an AdMob banner fails to load
 *
 */
class EditorAdMobRetryListener extends AdListener {
    final PhotoFrameEditorActivity activity;
    final LinearLayout layout;

    EditorAdMobRetryListener(PhotoFrameEditorActivity a, LinearLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        if(code == 3) {
            activity.rotateBannerAd(layout);
        }
        else {
            activity.bannerCounter++;
            activity.loadBannerAd(layout);
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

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
