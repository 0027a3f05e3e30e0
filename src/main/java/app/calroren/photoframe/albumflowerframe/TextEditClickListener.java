/*
 * Opens the colour picker when the selected sticker is a TextSticker. Otherwise it shows a "Select
 * Text" toast.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;
import android.widget.Toast;

class TextEditClickListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;

    TextEditClickListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saved = false;
        this.activity.framesGallery.setVisibility(View.GONE);
        this.activity.filterGallery.setVisibility(View.GONE);
        if (this.activity.stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.TextSticker) {
            // The selected text sticker goes into the static stickerSelection before the dialog
            // opens.
            PhotoFrameEditorActivity.stickerSelection = (com.xiaopo.flying.sticker.TextSticker) this.activity.stickerView.getCurrentSticker();
            this.activity.showColorPickerDialog();
            return;
        }
        // Reached when no sticker is selected or the selected one is not text. The galleries are
        // hidden either way.
        Toast.makeText(this.activity, "Select Text", Toast.LENGTH_SHORT).show();
    }
}
