/*
 * Dialog button handler that saves the framed picture. It hides the galleries, captures
 * galleryImageLayout, passes the capture to saveImage, and then dismisses the dialog.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.DialogInterface;

import common.ImageEditorUtil;

class SaveFrameClickListener
        implements DialogInterface.OnClickListener {
    final PhotoFrameEditorActivity activity;

    SaveFrameClickListener(PhotoFrameEditorActivity paramPhotoFrameEditorActivity) {
        this.activity = paramPhotoFrameEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // hideGalleries runs before the capture, so the captured image reflects the layout after
        // the hide.
        this.activity.hideGalleries();
        this.activity.saveImage(ImageEditorUtil.captureLayout(this.activity.galleryImageLayout));
        dialog.dismiss();
    }
}
