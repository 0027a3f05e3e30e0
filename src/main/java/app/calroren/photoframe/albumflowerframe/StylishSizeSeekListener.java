/*
 * Turns the text-size seek bar position into a size by adding 10 to the progress and applies it to
 * the preview at once. For example, progress 0 gives 10 and progress 8 gives 18.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.SeekBar;

/**OnSeekBarChangeListener for text size
 *
 */
class StylishSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StylishWordActivity activity;

    StylishSizeSeekListener(StylishWordActivity a) {
        activity = a;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.textSize = progress + 10;
        activity.previewText.setTextSize(activity.textSize);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
