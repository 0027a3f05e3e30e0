/*
 * Writes each colour the picker reports straight into the static TextStyleSettings.textColor,
 * before the user presses apply.
 */
package app.calroren.photoframe.albumflowerframe;

import com.larswerkman.holocolorpicker.ColorPicker;

class StylishColorChangeListener implements ColorPicker.OnColorChangedListener {
    final StylishWordActivity activity;

    StylishColorChangeListener(StylishWordActivity a) {
        activity = a;
    }

    @Override
    public void onColorChanged(int color) {
        TextStyleSettings.textColor = color;
    }
}
