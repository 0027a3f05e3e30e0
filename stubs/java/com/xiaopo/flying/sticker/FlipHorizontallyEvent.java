// Stand-in for the sticker view library's flip icon event:
// the editor sets it on the flip icon; a tap mirrors the selected sticker left to right.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent extends StickerIconEvent {
    @Override
    void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
