/*
 * Handles any Facebook banner error in the editor by adding one to bannerCounter and then calling
 * loadBannerAd for the same layout. The error details are ignored, and the success, click and
 * impression callbacks are empty.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**Loads another editor banner when a facebook banner fails
 *
 */
class EditorFacebookRetryListener implements AdListener {
    final PhotoFrameEditorActivity activity;
    final LinearLayout layout;

    EditorFacebookRetryListener(PhotoFrameEditorActivity a, LinearLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.bannerCounter++;
        activity.loadBannerAd(layout);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
