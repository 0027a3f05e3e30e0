// Stand-in for the sticker view library's zoom icon event:
// the editor sets it on the scale icon; dragging it scales and turns the selected sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent extends StickerIconEvent {
    @Override
    void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
