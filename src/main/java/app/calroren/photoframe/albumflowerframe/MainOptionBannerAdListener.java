/*
 * Facebook banner listener for MainOptionChoiceActivity. On an error it increments the activity's
 * bannerAttempts and asks it to load a banner again into the same container. All other callbacks
 * do nothing.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class MainOptionBannerAdListener implements AdListener {
    final MainOptionChoiceActivity activity;
    final LinearLayout llAdContainer;
    MainOptionBannerAdListener(MainOptionChoiceActivity activity, LinearLayout llAdContainer){
        this.activity = activity;
        this.llAdContainer = llAdContainer;
    }
    @Override
    public void onError(Ad ad, AdError error) {
        // The counter is incremented before the retry, so loadBannerAd already sees the new
        // attempt count.
        activity.bannerAttempts++;
        activity.loadBannerAd(llAdContainer);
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
