/*
 * Marks the image unsaved, hides both galleries and opens StylishWordActivity for a result.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.view.View;

class StylishWordClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    StylishWordClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saved = false;
        this.activity.framesGallery.setVisibility(View.GONE);
        this.activity.filterGallery.setVisibility(View.GONE);
        Intent intent = new Intent(this.activity.getApplicationContext(), StylishWordActivity.class);
        // Request code 1 is carried back with that screen's result.
        this.activity.startActivityForResult(intent, 1);
    }
}
