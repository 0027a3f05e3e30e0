package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class FramesToggleClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    FramesToggleClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until frameFiles is set. Opening frames hides filters, and galleryVisible
        // becomes true even when this click hides the gallery.
        if (this.activity.frameFiles != null) {
            this.activity.filterGallery.setVisibility(8);
            if (this.activity.framesGallery.getVisibility() == 0) {
                this.activity.framesGallery.setVisibility(8);
            } else {
                this.activity.framesGallery.setVisibility(0);
            }
            this.activity.galleryVisible = true;
        }
    }
}
