// Stand-in for the sticker view library's base sticker (com.xiaopo.flying.sticker): a drawable placed
// on the StickerView by its own matrix, optionally mirrored. The app names no member of it.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    boolean flipped;
    Drawable drawable;

    int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /** Draws in the sticker's own coordinates, (0,0)..(width,height). */
    void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
