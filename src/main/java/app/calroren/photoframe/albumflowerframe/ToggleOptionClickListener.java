/*
 * Click handler that opens the camera when the activity already holds camera permission and
 * otherwise requests that permission.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class ToggleOptionClickListener implements View.OnClickListener
{
    final MainOptionChoiceActivity activity;

    ToggleOptionClickListener(MainOptionChoiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.hasCameraPermission())
            activity.launchCamera();
        else
            activity.requestCameraPermission();
    }
}
