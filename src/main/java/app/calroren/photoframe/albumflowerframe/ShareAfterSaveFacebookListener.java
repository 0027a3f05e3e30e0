/*
 * Facebook Audience Network listener for the share-after-save screen. Any error advances
 * adRotation by one and calls showAd with the same layout, while the load, click and impression
 * callbacks do nothing.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ShareAfterSaveFacebookListener implements AdListener
{
    final ShareAfterSaveActivity activity;
    final LinearLayout layout;

    ShareAfterSaveFacebookListener(ShareAfterSaveActivity activity, LinearLayout layout)
    {
        this.activity = activity;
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
        activity.adRotation++;
        activity.showAd(layout);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }
}
