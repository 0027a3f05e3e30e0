/*
 * Captures galleryImageLayout as an image through ImageEditorUtil and hands it to saveImage, after
 * hiding both galleries.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

import common.ImageEditorUtil;

class ImageSaveClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    ImageSaveClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception, from the capture or the save, is only printed, and the user gets no
        // notice.
        try {
            this.activity.hideGalleries();
            this.activity.saveImage(ImageEditorUtil.captureLayout(this.activity.galleryImageLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
