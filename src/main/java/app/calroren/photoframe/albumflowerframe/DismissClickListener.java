/*
 * Dialog button handler that only dismisses the dialog. The stored activity is never used in
 * onClick.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AskUserToStartActivity activity;

    DismissClickListener(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
