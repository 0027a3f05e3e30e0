package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener dialog;

    CancelClickListener(DeleteConfirmDialogListener paramDeleteConfirmDialogListener) {
        this.dialog = paramDeleteConfirmDialogListener;
    }

    /**
     * Only closes the dialog. The photo is left untouched.
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
