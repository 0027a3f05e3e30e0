/*
 * Touch listener for the share pager screen that never consumes a touch. It returns false for
 * every action, so the view's normal handling still runs.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.MotionEvent;
import android.view.View;

class TouchIgnoreListener implements View.OnTouchListener {
    final ShareFromPagerActivity activity;

    TouchIgnoreListener(ShareFromPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            default:
                return false;
        }
    }
}
