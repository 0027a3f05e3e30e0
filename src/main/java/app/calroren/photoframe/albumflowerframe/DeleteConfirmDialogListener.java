/*
 * Click handler that opens a confirmation dialog before a photo is deleted on the pager screen. It
 * passes itself to both button listeners so they can reach the activity through its field.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmDialogListener implements View.OnClickListener {
    final ShareFromPagerActivity activity;

    DeleteConfirmDialogListener(ShareFromPagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getResources().getString(R.string.title_confirm));
        builder.setMessage(this.activity.getResources().getString(R.string.msg_sure_delete));
        // The button labelled with action_cancel is the positive one and only dismisses; the
        // action_ok label sits on the negative button, which does the delete.
        builder.setPositiveButton(this.activity.getResources().getString(R.string.action_cancel), new CancelClickListener(this));
        builder.setNegativeButton(this.activity.getResources().getString(R.string.action_ok), new DeleteConfirmClickListener(this));
        // Back also closes the dialog without deleting anything.
        builder.setCancelable(true);
        builder.show();
    }
}
