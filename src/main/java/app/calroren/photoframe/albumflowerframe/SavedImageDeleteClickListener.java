/*
 * Shows a cancelable confirmation dialog before deleting the saved image. Both button listeners
 * receive this object as owner and use it to reach the activity.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.AlertDialog;
import android.view.View;

class SavedImageDeleteClickListener implements View.OnClickListener
{
    final ShareAfterSaveActivity activity;

    SavedImageDeleteClickListener(ShareAfterSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle(activity.getResources().getString(R.string.title_confirm));
        alertDialog.setMessage(activity.getResources().getString(R.string.msg_sure_delete));

        // The positive slot carries the cancel label and only dismisses, while the negative slot
        // carries the OK label and deletes. Swapping labels or listeners changes which button
        // deletes.
        alertDialog.setPositiveButton(activity.getResources().getString(R.string.action_cancel), new DismissDialogClickListener(this));

        alertDialog.setNegativeButton(activity.getResources().getString(R.string.action_ok), new ConfirmDeleteClickListener(this));

        // Back or a tap outside closes the dialog without deleting.
        alertDialog.setCancelable(true);

        alertDialog.show();
    }
}
