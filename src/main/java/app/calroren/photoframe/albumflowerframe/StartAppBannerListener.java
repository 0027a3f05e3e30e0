/*
 * Listens for StartApp banner events for the share pager screen. When a banner fails to arrive it
 * asks the activity to load a banner again; received and click events are ignored.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener {
    final ShareFromPagerActivity activity;
    final LinearLayout layout;

    StartAppBannerListener(ShareFromPagerActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // Unlike the Facebook fallback, no counter changes here before the reload.
        activity.loadBannerAd(layout);
    }

    @Override
    public void onClick(View view) {
    }
}
