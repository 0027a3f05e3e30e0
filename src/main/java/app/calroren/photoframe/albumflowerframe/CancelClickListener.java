/*
 * Dialog button handler that dismisses the dialog and does nothing else, so the photo stays in
 * place.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener dialogListener;

    CancelClickListener(DeleteConfirmDialogListener listener) {
        this.dialogListener = listener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
