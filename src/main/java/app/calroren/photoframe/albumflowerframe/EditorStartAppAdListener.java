package app.calroren.photoframe.albumflowerframe;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**Continues in the editor when a StartApp Ad cannot be received
 *
 */
class EditorStartAppAdListener implements AdEventListener {
    final PhotoFrameEditorActivity activity;

    EditorStartAppAdListener(PhotoFrameEditorActivity a) {
        activity = a;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // A received Ad does nothing here; only a failure calls proceedAfterAd.
        activity.proceedAfterAd();
    }
}
