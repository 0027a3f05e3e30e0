/*
 * StartApp banner listener for the saved-work gallery screen. On a failed load it calls
 * DisplayYourWorkActivity.chooseBannerAd with the same layout so another ad source can be tried.
 * Receive and click events are ignored.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class DisplayBannerListener implements BannerListener
{
    final DisplayYourWorkActivity activity;
    final LinearLayout layout;

    DisplayBannerListener (DisplayYourWorkActivity activity, LinearLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(View arg0)
    {
        // do nothing
    }

    @Override
    public void onFailedToReceiveAd(View arg0)
    {
        activity.chooseBannerAd(layout);
    }

    @Override
    public void onClick(View arg0)
    {
        // do nothing
    }

}
