// Stand-in for the sticker view library's delete icon event (com.xiaopo.flying.sticker, shrunk name c_2):
// the editor sets it on the close icon; a tap removes the selected sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class c_2 extends StickerIconEvent {
    @Override
    void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
