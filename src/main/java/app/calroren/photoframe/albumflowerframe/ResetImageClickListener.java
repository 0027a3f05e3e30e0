/*
 * Hides both galleries, passes sourceBitmap through frameLoader.transformBitmap and shows the
 * result in the preview.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class ResetImageClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    ResetImageClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.saved = false;
            this.activity.framesGallery.setVisibility(View.GONE);
            this.activity.filterGallery.setVisibility(View.GONE);
            // The result replaces sourceBitmap itself, so later filter picks start from the
            // transformed bitmap.
            this.activity.sourceBitmap = this.activity.frameLoader.transformBitmap(this.activity.sourceBitmap);
            TouchTransformView.setBitmap(this.activity.sourceBitmap);
            this.activity.previewContainer.removeView(this.activity.previewView);
            this.activity.previewContainer.addView(this.activity.previewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
