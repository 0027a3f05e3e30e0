/*
 * Calls loadNextBannerAd for the same layout when a StartApp banner fails on the text-style
 * screen. This hands over to whatever network bannerNetwork now names, and it does not count the
 * failure in adFailCount.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class StylishStartAppBannerListener implements BannerListener {
    final StylishWordActivity activity;
    final LinearLayout layout;

    StylishStartAppBannerListener(StylishWordActivity a, LinearLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {
        activity.loadNextBannerAd(layout);
    }

    @Override
    public void onClick(View view) {

    }
}
