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
    public void onReceiveAd(View arg0) {

    }

    @Override
    public void onFailedToReceiveAd(View arg0) {
        // A failed StartApp banner is replaced in the same layout; adFailCount is not raised here.
        activity.loadNextBannerAd(layout);
    }

    @Override
    public void onClick(View arg0) {

    }
}
