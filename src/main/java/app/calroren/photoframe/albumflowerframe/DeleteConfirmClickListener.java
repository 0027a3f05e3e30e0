/*
 * Handles the delete-confirming button of the pager's dialog. It removes the photo file currently
 * shown, closes the dialog, shows a toast, and finishes the pager screen with RESULT_OK.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener dialogListener;

    DeleteConfirmClickListener(DeleteConfirmDialogListener listener) {
        this.dialogListener = listener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // The file is the pager's current photo. The toast and RESULT_OK follow whether or
        // not delete succeeds.
        this.dialogListener.activity.imagePath = DisplayYourWorkActivity.photoPaths.get(this.dialogListener.activity.currentPosition);
        new File(this.dialogListener.activity.imagePath).delete();
        dialogInterface.dismiss();
        Toast.makeText(this.dialogListener.activity.getApplicationContext(), this.dialogListener.activity.getResources().getString(R.string.msg_delete), Toast.LENGTH_SHORT).show();
        // The result intent carries no extras, so only the result code tells the caller a delete
        // took place.
        Intent intent = new Intent();
        this.dialogListener.activity.setResult(Activity.RESULT_OK, intent);
        this.dialogListener.activity.finish();
    }
}
