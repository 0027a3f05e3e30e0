/*
 * Click handler that opens the saved-work screen. Before starting it, it creates the shared output
 * directory if it is not already a directory.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.view.View;

class OpenDisplayWorkListener implements View.OnClickListener {
    final MainOptionChoiceActivity activity;

    OpenDisplayWorkListener(MainOptionChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentWork = new Intent(activity, DisplayYourWorkActivity.class);
        if (!MainOptionChoiceActivity.outputDirectory.isDirectory()) {
            // mkdir creates only the last path element, so this needs the parent folder to exist
            // already.
            MainOptionChoiceActivity.outputDirectory.mkdir();
        }
        activity.startActivity(intentWork);
    }
}
