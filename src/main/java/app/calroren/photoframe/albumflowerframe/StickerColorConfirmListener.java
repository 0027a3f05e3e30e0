/*
 * Confirm button of a colour dialog. When the editor's current sticker is a text sticker, it gets
 * AppConfig.textColor, is put back into the sticker view and is redrawn. The dialog is dismissed
 * in every case.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.AlertDialog;
import android.view.View;

class StickerColorConfirmListener implements View.OnClickListener {
    final PhotoFrameEditorActivity activity;
    final AlertDialog dialog;

    StickerColorConfirmListener(PhotoFrameEditorActivity editorActivity, AlertDialog alertDialog) {
        activity = editorActivity;
        dialog = alertDialog;
    }

    public void onClick(View view) {
        // Any other sticker type, or no current sticker (instanceof is false for null), goes
        // straight to dismissing.
        if ((activity.stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.TextSticker)) {
            // The sticker is kept in the static stickerSelection field, so other code can still
            // reach it after this click.
            PhotoFrameEditorActivity.stickerSelection = ((com.xiaopo.flying.sticker.TextSticker) activity.stickerView.getCurrentSticker());
            PhotoFrameEditorActivity.stickerSelection.setTextColor(AppConfig.textColor);
            // The shared typeface is the sticker's own, so the sticker keeps its font.
            AppConfig.textTypeface = PhotoFrameEditorActivity.stickerSelection.getTypeface();
            PhotoFrameEditorActivity.stickerSelection.setTypeface(AppConfig.textTypeface);
            // replace puts the edited sticker into the view, and invalidate makes the view draw
            // the new colour.
            activity.stickerView.replace(PhotoFrameEditorActivity.stickerSelection);
            activity.stickerView.invalidate();
        }
        dialog.dismiss();
    }
}
