/*
 * Handles Facebook banner events for the share pager screen. On an error it adds one to the
 * activity's adViewCounter and calls loadBannerAd again with the same layout. Load, click and
 * impression events are ignored.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookFallbackListener implements AdListener {
    final ShareFromPagerActivity activity;
    final LinearLayout layout;

    FacebookFallbackListener(ShareFromPagerActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The counter is raised before the reload, so loadBannerAd sees the updated value.
        activity.adViewCounter++;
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
