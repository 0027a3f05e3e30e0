/*
 * Starts the activity that AskUserToStartActivity holds pending once a StartApp ad is hidden,
 * through startPendingActivity. Every other callback is empty, so an ad that is never displayed
 * does not trigger the start from here.
 */
package app.calroren.photoframe.albumflowerframe;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**Starts the pending activity once the StartApp Ad is hidden
 *
 */
class AskUserAdDisplayListener implements AdDisplayListener {
    final AskUserToStartActivity activity;

    AskUserAdDisplayListener(AskUserToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.startPendingActivity();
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
