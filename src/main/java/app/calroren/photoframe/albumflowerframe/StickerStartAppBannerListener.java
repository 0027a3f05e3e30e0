/*
 * Handles banner events on the sticker screen. Only a failed load acts, by asking the activity to
 * show a banner in the same layout again.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class StickerStartAppBannerListener implements BannerListener {
    final StickerForEditorActivity activity;
    final LinearLayout layout;

    StickerStartAppBannerListener(StickerForEditorActivity stickerActivity, LinearLayout adLayout) {
        activity = stickerActivity;
        layout = adLayout;
    }

    public void onClick(View view) {
    }

    public void onFailedToReceiveAd(View view) {
        // Unlike the other ad listener, this one does not raise adCounter before retrying.
        activity.showBanner(layout);
    }

    public void onReceiveAd(View view) {
    }
}
