package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener dialog;

    DeleteConfirmClickListener(DeleteConfirmDialogListener listener) {
        this.dialog = listener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // The file is the pager's current photo. The toast and RESULT_OK (-1) follow whether or
        // not delete succeeds.
        this.dialog.activity.imagePath = DisplayYourWorkActivity.photoPaths.get(this.dialog.activity.currentPosition);
        new File(this.dialog.activity.imagePath).delete();
        dialogInterface.dismiss();
        Toast.makeText(this.dialog.activity.getApplicationContext(), this.dialog.activity.getResources().getString(R.string.msg_delete), 0).show();
        Intent intent = new Intent();
        this.dialog.activity.setResult(Activity.RESULT_OK, intent);
        this.dialog.activity.finish();
    }
}
