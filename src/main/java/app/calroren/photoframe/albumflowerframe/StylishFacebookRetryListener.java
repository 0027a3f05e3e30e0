/*
 * Handles any Facebook banner error on the text-style screen by adding one to adFailCount and
 * calling loadNextBannerAd for the same layout. loadNextBannerAd does not read adFailCount; only
 * rotateBannerAd compares it with the fail limit.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**Listener for Banner Ad on facebook
 *
 */
class StylishFacebookRetryListener implements AdListener {
    final StylishWordActivity activity;
    final LinearLayout layout;

    StylishFacebookRetryListener(StylishWordActivity a, LinearLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.adFailCount++;
        activity.loadNextBannerAd(layout);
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
