/*
 * Google ad listener for the share-after-save screen. On a failed load it advances
 * ShareAfterSaveActivity.adRotation by one and calls rotateAds with the same layout; all other
 * events do nothing.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

class ShareAfterSaveAdListener extends com.google.android.gms.ads.AdListener
{
    final ShareAfterSaveActivity activity;
    final LinearLayout layout;

    ShareAfterSaveAdListener(ShareAfterSaveActivity activity, LinearLayout layout)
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
        // The increment comes first, so rotateAds sees the next rotation position.
        activity.adRotation++;
        activity.rotateAds(this.layout);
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
