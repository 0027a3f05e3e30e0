/*
 * Confirm action of the delete dialog. It removes the image at the activity's imagePath, dismisses
 * the dialog, shows the delete message and closes the activity.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener
{
    final SavedImageDeleteClickListener owner;

    ConfirmDeleteClickListener(SavedImageDeleteClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        File file = new File(owner.activity.imagePath);
        // The boolean from delete is ignored, so the toast and finish run even when no file was
        // removed.
        file.delete();
        dialog.dismiss();
        Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.msg_delete), Toast.LENGTH_SHORT).show();
        // The activity is reached through owner, the SavedImageDeleteClickListener that built the
        // dialog.
        owner.activity.finish();
    }
}
