/*
 * Handles a failed AdMob banner load in the editor by adding one to its bannerCounter and then
 * asking rotateBannerAd to fill the same layout. Every other callback is empty, so successful
 * loads, clicks and closes change nothing.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**Counts a failed AdMob banner in the editor and rotates to the next banner Ad
 *
 */
class EditorAdMobLoadListener extends AdListener {
    final PhotoFrameEditorActivity activity;
    final LinearLayout layout;

    EditorAdMobLoadListener(PhotoFrameEditorActivity a, LinearLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // The counter is raised before rotating, so the count already includes this failure when
        // rotateBannerAd runs.
        activity.bannerCounter++;
        activity.rotateBannerAd(layout);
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
