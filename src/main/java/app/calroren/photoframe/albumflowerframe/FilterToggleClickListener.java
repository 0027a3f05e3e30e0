/*
 * Toggles the filter gallery between visible and gone. It always hides the frames gallery first,
 * so at most one of the two is open.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class FilterToggleClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;


    FilterToggleClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.framesGallery.setVisibility(View.GONE);
        if (this.activity.filterGallery.getVisibility() == View.VISIBLE) {
            this.activity.filterGallery.setVisibility(View.GONE);
        } else {
            this.activity.filterGallery.setVisibility(View.VISIBLE);
        }
        // galleryVisible becomes true even when this click has just hidden the filter gallery.
        this.activity.galleryVisible = true;
    }
}
