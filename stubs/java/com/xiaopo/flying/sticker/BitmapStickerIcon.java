// Stand-in for the sticker view library's sticker icon:
// a drawable shown at one corner of the selected sticker (0 left-top, 1 right-top, 2 left-bottom,
// 3 right-bottom) whose event acts when it is touched.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    final Drawable drawable;
    final int corner;
    StickerIconEvent event;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }
}
