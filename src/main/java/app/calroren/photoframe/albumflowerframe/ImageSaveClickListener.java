package app.calroren.photoframe.albumflowerframe;

import android.view.View;

import common.ViewBitmapHelper;

class ImageSaveClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    ImageSaveClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Galleries are hidden before galleryImageLayout is captured as a bitmap. Failures are
            // only printed.
            this.activity.hideGalleries();
            this.activity.saveImageToGallery(ViewBitmapHelper.getBitmapFromView(this.activity.galleryImageLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
