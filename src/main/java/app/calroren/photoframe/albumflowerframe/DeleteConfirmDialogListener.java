package app.calroren.photoframe.albumflowerframe;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmDialogListener implements View.OnClickListener {
    final ShareFromPagerActivity activity;

    DeleteConfirmDialogListener(ShareFromPagerActivity paramShareFromPagerActivity) {
        this.activity = paramShareFromPagerActivity;
    }

    public void onClick(View paramView) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
        localBuilder.setTitle(this.activity.getResources().getString(R.string.title_confirm));
        localBuilder.setMessage(this.activity.getResources().getString(R.string.msg_sure_delete));
        // The Cancel label sits on the positive button and only dismisses. The OK label sits on
        // the negative button, which deletes.
        localBuilder.setPositiveButton(this.activity.getResources().getString(R.string.action_cancel), new CancelClickListener(this));
        localBuilder.setNegativeButton(this.activity.getResources().getString(R.string.action_ok), new DeleteConfirmClickListener(this));
        // Back closes the dialog without deleting.
        localBuilder.setCancelable(true);
        localBuilder.show();
    }
}
