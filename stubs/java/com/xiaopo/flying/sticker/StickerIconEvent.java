// Stand-in for the sticker view library's icon event type (com.xiaopo.flying.sticker): what a touch on
// an icon of the selected sticker does. The app names only its subclasses DeleteIconEvent, m and FlipHorizontallyEvent.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public abstract class StickerIconEvent {
    void onActionMove(StickerView view, MotionEvent event) {
    }

    void onActionUp(StickerView view, MotionEvent event) {
    }
}
