/*
 * Google ad listener for the pager share screen. On a failed load it raises
 * ShareFromPagerActivity.adViewCounter by one and calls showBannerAd with the same layout; it
 * ignores all other events.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

class ShareFromPagerAdListener extends com.google.android.gms.ads.AdListener
{
    final ShareFromPagerActivity activity;
    final LinearLayout layout;

    ShareFromPagerAdListener(ShareFromPagerActivity activity, LinearLayout layout)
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
        // The counter is raised before the call, so showBannerAd reads the new value.
        activity.adViewCounter++;
        activity.showBannerAd(layout);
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
