// Stand-in for the sticker view library's delete icon event:
// the editor sets it on the close icon; a tap removes the selected sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent extends StickerIconEvent {
    @Override
    void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
