// Stand-in for the sticker view library's drawable sticker (com.xiaopo.flying.sticker, shrunk name d_2):
// a sticker that draws the given drawable at its own size.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class d_2 extends Sticker {
    public d_2(Drawable drawable) {
        this.drawable = drawable;
    }
}
