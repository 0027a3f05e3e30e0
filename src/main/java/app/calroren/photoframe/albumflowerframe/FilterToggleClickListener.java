package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class FilterToggleClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;


    FilterToggleClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the frames toggle, this needs no frameFiles. Opening filters hides frames, and
        // galleryVisible is set either way.
        this.activity.framesGallery.setVisibility(8);
        if (this.activity.filterGallery.getVisibility() == 0) {
            this.activity.filterGallery.setVisibility(8);
        } else {
            this.activity.filterGallery.setVisibility(0);
        }
        this.activity.galleryVisible = true;
    }
}
