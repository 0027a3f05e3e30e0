/*
 * Opens the text-entry dialog through showTextDialog when the preview text is tapped.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class StylishTextClickListener implements View.OnClickListener {
    final StylishWordActivity activity;

    StylishTextClickListener(StylishWordActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.showTextDialog();
    }
}
