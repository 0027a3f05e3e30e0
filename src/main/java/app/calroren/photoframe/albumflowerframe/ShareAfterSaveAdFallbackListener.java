/*
 * Fallback Google ad listener for the share-after-save screen. Only a load failure acts, and it
 * drives ShareAfterSaveActivity's ad rotation.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

class ShareAfterSaveAdFallbackListener extends com.google.android.gms.ads.AdListener
{
    final ShareAfterSaveActivity activity;
    final LinearLayout layout;

    ShareAfterSaveAdFallbackListener(ShareAfterSaveActivity activity, LinearLayout layout)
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
        // Code 3 calls rotateAds and leaves adRotation unchanged. Any other code raises adRotation
        // by one, for example from 1 to 2, and then calls showAd for the same layout.
        if (errorCode == 3)
            activity.rotateAds(this.layout);
        else
        {
            activity.adRotation++;
            activity.showAd(this.layout);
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
