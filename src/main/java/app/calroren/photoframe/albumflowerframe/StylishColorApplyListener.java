/*
 * Runs when the colour dialog's apply button is pressed. It reads the colour already stored in
 * TextStyleSettings.textColor by the picker and applies it to the preview's text, the preview's
 * hint and the colour button, then dismisses the dialog.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.AlertDialog;
import android.view.View;

class StylishColorApplyListener implements View.OnClickListener {
    final StylishWordActivity activity;
    final AlertDialog dialog;

    StylishColorApplyListener(StylishWordActivity a, AlertDialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        activity.previewText.setHintTextColor(TextStyleSettings.textColor);
        activity.previewText.setTextColor(TextStyleSettings.textColor);
        activity.colorButton.setBackgroundColor(TextStyleSettings.textColor);
        dialog.dismiss();
    }
}
