/*
 * A Facebook listener for the saved-works screen that reacts only to a failed load, asking the
 * activity for another choice in the same layout.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Every error advances adRotationIndex by one before chooseBannerAd, and the other callbacks do
 * nothing.
 */
class DisplayFacebookFallbackListener implements AdListener
{
    final DisplayYourWorkActivity activity;
    final LinearLayout layout;

    DisplayFacebookFallbackListener(DisplayYourWorkActivity activity, LinearLayout layout)
    {
        this.activity = activity;
        // The layout is kept so that the retry fills the same container the failed ad was meant
        // for.
        this.layout = layout;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error)
    {
        // The increment comes first so that chooseBannerAd sees the advanced index.
        activity.adRotationIndex++;
        activity.chooseBannerAd(layout);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }
}
