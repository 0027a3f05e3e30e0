/*
 * Calls the editor's loadBannerAd for the same layout when a StartApp banner fails to arrive.
 * Unlike the AdMob and Facebook listeners, it does not touch bannerCounter, and it ignores
 * received ads and clicks.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class EditorStartAppBannerListener implements BannerListener {
    final PhotoFrameEditorActivity activity;
    final LinearLayout layout;

    EditorStartAppBannerListener(PhotoFrameEditorActivity a, LinearLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View ad) {
        activity.loadBannerAd(layout);
    }

    @Override
    public void onClick(View ad) {

    }
}
