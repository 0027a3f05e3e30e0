/*
 * Copies every colour the picker reports into the static AppConfig.textColor, so the value
 * outlives this listener and other code can read it later.
 */
package app.calroren.photoframe.albumflowerframe;

import com.larswerkman.holocolorpicker.ColorPicker;

class EditorColorListener implements ColorPicker.OnColorChangedListener {
    final PhotoFrameEditorActivity activity;

    EditorColorListener(PhotoFrameEditorActivity editorActivity) {
        activity = editorActivity;
    }

    public void onColorChanged(int color) {
        AppConfig.textColor = color;
    }
}
