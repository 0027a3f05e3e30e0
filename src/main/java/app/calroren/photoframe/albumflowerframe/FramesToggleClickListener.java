/*
 * Toggles the frames gallery, hiding the filter gallery first. It does nothing while frameFiles is
 * still null.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class FramesToggleClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    FramesToggleClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.frameFiles != null) {
            this.activity.filterGallery.setVisibility(View.GONE);
            if (this.activity.framesGallery.getVisibility() == View.VISIBLE) {
                this.activity.framesGallery.setVisibility(View.GONE);
            } else {
                this.activity.framesGallery.setVisibility(View.VISIBLE);
            }
            // Set true even when this click has just hidden the frames gallery.
            this.activity.galleryVisible = true;
        }
    }
}
