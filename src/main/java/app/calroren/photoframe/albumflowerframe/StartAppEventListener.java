/*
 * Ad listener for the StartApp network. A received ad is ignored, while a failed one moves on to
 * the activity's pending screen so the flow does not stop.
 */
package app.calroren.photoframe.albumflowerframe;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppEventListener implements AdEventListener {
    final AskUserToStartActivity activity;


    StartAppEventListener(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        this.activity.startPendingActivity();
    }
}
