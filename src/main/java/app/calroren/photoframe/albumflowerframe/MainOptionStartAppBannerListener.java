/*
 * StartApp banner listener for MainOptionChoiceActivity that asks the activity to load a banner
 * again into the same container when an ad fails to arrive. Unlike the Facebook listener, it does
 * not change bannerAttempts.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class MainOptionStartAppBannerListener implements BannerListener {
    final MainOptionChoiceActivity activity;
    final LinearLayout llAdContainer;
    MainOptionStartAppBannerListener(MainOptionChoiceActivity activity, LinearLayout llAdContainer){
        this.activity = activity;
        this.llAdContainer = llAdContainer;
    }
    @Override
    public void onReceiveAd(View arg0) {
    }
    @Override
    public void onFailedToReceiveAd(View arg0) {
        // Every failure triggers another loadBannerAd call with the same container.
        activity.loadBannerAd(llAdContainer);
    }
    @Override
    public void onClick(View arg0) {
    }
}
