/*
 * Closes the text-entry dialog through cancel(), leaving the activity's text and preview as they
 * were.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;

class StylishTextCancelListener implements DialogInterface.OnClickListener {
    final StylishWordActivity activity;

    StylishTextCancelListener(StylishWordActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
