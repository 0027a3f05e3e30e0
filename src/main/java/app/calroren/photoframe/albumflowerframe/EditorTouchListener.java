/*
 * Unlocks the editor's sticker view whenever the view this listener is attached to is touched.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {
    final PhotoFrameEditorActivity activity;

    EditorTouchListener(PhotoFrameEditorActivity editorActivity) {
        activity = editorActivity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        activity.stickerView.setLocked(false);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
