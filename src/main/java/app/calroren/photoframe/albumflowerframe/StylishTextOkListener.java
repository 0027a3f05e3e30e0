/*
 * Copies the dialog's EditText content into the activity's text and the preview when OK is
 * pressed. Empty input is stored as it is.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;
import android.widget.EditText;

class StylishTextOkListener implements DialogInterface.OnClickListener {
    final StylishWordActivity activity;
    final EditText input;

    StylishTextOkListener(StylishWordActivity a, EditText t) {
        activity = a;
        input = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.text = input.getText().toString();
        activity.previewText.setText(activity.text);
    }
}
