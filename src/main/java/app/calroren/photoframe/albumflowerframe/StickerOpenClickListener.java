/*
 * Marks the image unsaved and opens StickerForEditorActivity for a result, passing pos 1 and ext
 * ".png" as extras.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.view.View;

class StickerOpenClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    StickerOpenClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.saved = false;
            Intent intent = new Intent(this.activity.getApplicationContext(), StickerForEditorActivity.class);
            intent.putExtra("pos", 1);
            intent.putExtra("ext", ".png");
            // Request code 8 is carried back with that screen's result.
            this.activity.startActivityForResult(intent, 8);
            this.activity.overridePendingTransition(17432576, 17432577);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
