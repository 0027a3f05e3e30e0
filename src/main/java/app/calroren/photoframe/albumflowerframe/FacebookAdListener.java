/*
 * Reacts to ad callbacks on the sticker screen, and only a load error does anything.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookAdListener implements AdListener {
    final StickerForEditorActivity activity;
    final LinearLayout layout;

    FacebookAdListener(StickerForEditorActivity stickerActivity, LinearLayout adLayout) {
        activity = stickerActivity;
        layout = adLayout;
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
        // Raises the activity's adCounter by one, then asks showBanner to fill the same layout
        // again.
        activity.adCounter = (1 + activity.adCounter);
        activity.showBanner(layout);
    }

    public void onLoggingImpression(Ad ad) {
    }
}
