// Stand-in for the sticker view library's text sticker (com.xiaopo.flying.sticker.TextSticker): its
// background drawable with the text drawn over it in the sticker's typeface, colour and alignment.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    public TextSticker(Context context) {
        padding = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the background drawable; its size is the sticker's size. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
        layout = null;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
    }

    /** Resizes the text: the largest size at which every word fits the width and all lines the height. */
    public void resizeText() {
        int width = getWidth() - 2 * padding;
        int height = getHeight() - 2 * padding;
        float size = height;
        while (true) {
            paint.setTextSize(size);
            layout = build(width);
            if (size <= 8 || (layout.getHeight() <= height && widestWord() <= width)) {
                return;
            }
            size = Math.max(8, size * 0.9f);
        }
    }

    private float widestWord() {
        float widest = 0;
        for (String word : text.split("\\s+")) {
            widest = Math.max(widest, paint.measureText(word));
        }
        return widest;
    }

    private StaticLayout build(int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(alignment).build();
    }

    @Override
    void draw(Canvas canvas) {
        super.draw(canvas);
        if (layout == null) {
            layout = build(getWidth() - 2 * padding);
        }
        canvas.save();
        canvas.translate(padding, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
