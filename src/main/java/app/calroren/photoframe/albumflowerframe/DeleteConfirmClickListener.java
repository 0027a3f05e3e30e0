package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener dialog;

    DeleteConfirmClickListener(DeleteConfirmDialogListener paramDeleteConfirmDialogListener) {
        this.dialog = paramDeleteConfirmDialogListener;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The file is the pager's current photo. The toast and RESULT_OK (-1) follow whether or
        // not delete succeeds.
        this.dialog.activity.imagePath = DisplayYourWorkActivity.photoPaths.get(this.dialog.activity.currentPosition);
        new File(this.dialog.activity.imagePath).delete();
        paramDialogInterface.dismiss();
        Toast.makeText(this.dialog.activity.getApplicationContext(), this.dialog.activity.getResources().getString(R.string.msg_delete), 0).show();
        Intent localIntent = new Intent();
        this.dialog.activity.setResult(-1, localIntent);
        this.dialog.activity.finish();
    }
}
