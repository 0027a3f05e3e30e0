/*
 * Google ad listener for the saved-work screen whose only action is on a failed load. It advances
 * DisplayYourWorkActivity.adRotationIndex by one and calls rotateBannerAds with the same layout.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

class InterstitialListener extends com.google.android.gms.ads.AdListener
{
    final DisplayYourWorkActivity activity;
    final LinearLayout layout;

    InterstitialListener(DisplayYourWorkActivity activity, LinearLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdClosed()
    {
        // do nothing
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // The increment comes before the call, so rotateBannerAds sees the next index. Unlike the
        // fallback listener, no error code is exempt.
        activity.adRotationIndex++;
        activity.rotateBannerAds(this.layout);
    }

    @Override
    public void onAdLoaded()
    {
        // do nothing
    }

    @Override
    public void onAdLeftApplication()
    {
        // do nothing
    }

    @Override
    public void onAdOpened()
    {
        // do nothing
    }

    @Override
    public void onAdClicked()
    {
        // do nothing
    }
}
