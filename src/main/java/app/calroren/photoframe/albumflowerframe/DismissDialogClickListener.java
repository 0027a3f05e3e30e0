/*
 * Cancel action of the delete dialog: it only dismisses, leaving the image and the activity as
 * they were. owner is stored but not read.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener
{
    final SavedImageDeleteClickListener owner;

    DismissDialogClickListener(SavedImageDeleteClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
