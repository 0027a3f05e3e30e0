/*
 * Dialog button handler that leaves the editor screen with RESULT_OK and then frees the source
 * bitmap.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PhotoFrameEditorActivity activity;

    FinishOnClickListener(PhotoFrameEditorActivity paramPhotoFrameEditorActivity) {
        this.activity = paramPhotoFrameEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The result intent is empty, so callers see only RESULT_OK.
        Intent intent = new Intent();
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        // sourceBitmap is recycled only when non-null, after RESULT_OK is set and finish()
        // has been requested.
        if (this.activity.sourceBitmap != null) {
            // Recycling frees the pixels at once, and drawing this bitmap afterwards would throw,
            // so it happens only once the screen is closing.
            this.activity.sourceBitmap.recycle();
        }
    }
}
