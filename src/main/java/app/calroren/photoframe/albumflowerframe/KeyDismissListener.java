package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyDismissListener
        implements DialogInterface.OnKeyListener {
    final PhotoFrameEditorActivity activity;

    KeyDismissListener(PhotoFrameEditorActivity paramPhotoFrameEditorActivity) {
        this.activity = paramPhotoFrameEditorActivity;
    }

    /**
     * Consumes every key. Only Back closes the dialog, and all other keys are
     * swallowed.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return true;
    }
}
