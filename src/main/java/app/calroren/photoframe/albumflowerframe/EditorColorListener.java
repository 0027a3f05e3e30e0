package app.calroren.photoframe.albumflowerframe;

import com.larswerkman.holocolorpicker.ColorPicker;

class EditorColorListener implements ColorPicker.a_2 {
    final PhotoFrameEditorActivity activity;

    EditorColorListener(PhotoFrameEditorActivity editorActivity) {
        activity = editorActivity;
    }

    /**
     * Only stores the color; StickerColorConfirmListener applies it to the sticker later.
     */
    public void a(int color) {
        AppConfig.textColor = color;
    }
}
