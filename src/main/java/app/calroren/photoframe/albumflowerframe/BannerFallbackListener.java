/*
 * StartApp banner listener for the share-after-save screen. When that banner fails to load, it
 * hands the same layout back to ShareAfterSaveActivity.showAd so the activity can fill the slot
 * another way.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class BannerFallbackListener implements BannerListener
{

    final ShareAfterSaveActivity activity;
    final LinearLayout layout;

    BannerFallbackListener (ShareAfterSaveActivity activity, LinearLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(View view)
    {
        // do nothing
    }

    @Override
    public void onFailedToReceiveAd(View view)
    {
        // layout is the container given at construction, so the retry targets the same slot.
        activity.showAd(layout);
    }

    @Override
    public void onClick(View view)
    {
        // do nothing
    }

}
