// Stand-in for the sticker view library's sticker icon (com.xiaopo.flying.sticker, shrunk name b_2):
// a drawable shown at one corner of the selected sticker (0 left-top, 1 right-top, 2 left-bottom,
// 3 right-bottom) whose event acts when it is touched.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class b_2 {
    final Drawable drawable;
    final int corner;
    StickerIconEvent event;

    public b_2(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    /** Sets the icon's event. */
    public void a(StickerIconEvent event) {
        this.event = event;
    }
}
