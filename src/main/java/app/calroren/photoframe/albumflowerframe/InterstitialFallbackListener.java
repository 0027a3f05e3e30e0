/*
 * Google ad listener used as a fallback on the saved-work screen. Only load failures act, and they
 * steer DisplayYourWorkActivity's banner rotation.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

class InterstitialFallbackListener extends com.google.android.gms.ads.AdListener
{
    final DisplayYourWorkActivity activity;
    final LinearLayout layout;

    InterstitialFallbackListener(DisplayYourWorkActivity activity, LinearLayout layout)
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
        // Error code 3 calls rotateBannerAds and leaves adRotationIndex unchanged. Any other code
        // first advances adRotationIndex by one, for example from 2 to 3, and then calls
        // chooseBannerAd.
        if (errorCode == 3)
            activity.rotateBannerAds(this.layout);
        else
        {
            activity.adRotationIndex++;
            activity.chooseBannerAd(this.layout);
        }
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
