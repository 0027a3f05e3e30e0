/*
 * Moves the editor on by calling proceedAfterAd when a StartApp ad is hidden. adNotDisplayed and
 * the other callbacks do nothing, so this listener continues the editor only after an ad that was
 * shown has been closed.
 */
package app.calroren.photoframe.albumflowerframe;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**Continues in the editor once the StartApp Ad is hidden
 *
 */
class EditorAdDisplayListener implements AdDisplayListener {
    final PhotoFrameEditorActivity activity;

    EditorAdDisplayListener(PhotoFrameEditorActivity a) {
        activity = a;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.proceedAfterAd();
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
