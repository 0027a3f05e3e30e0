// Stand-in for the sticker view library's view (com.xiaopo.flying.sticker.StickerView): a FrameLayout that
// draws its stickers over its children. A touch selects the sticker under it and a drag moves it; the
// selected sticker shows a border and the icons set on the view, whose events act on it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Each sticker's placement is kept in its own matrix. Stickers are drawn after the children in
 * list order, so later ones lie on top, and findSticker searches from the end so it picks that top
 * one. The selected sticker, the matrix saved on press and the press point are shared across the
 * touch steps. Unlike the library, a second finger does not pinch-zoom or rotate the sticker.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final Matrix downMatrix = new Matrix();
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private boolean locked;
    private boolean constrained;
    private float downX, downY, midX, midY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 15 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    /** Adds a sticker centred on the view and selects it. */
    public void addSticker(Sticker sticker) {
        // The sticker is centred using the view's current size and is never scaled, whereas the
        // library waits for layout and scales a new sticker to fit. Before layout the width and
        // height are 0, so the sticker is placed up and to the left of the origin.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** Constrained: a sticker's centre is kept inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Locked: no border or icons are drawn and touches are ignored. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Replaces the selected sticker with the given one, in the same place. */
    public void replace(Sticker sticker) {
        if (current == null) {
            return;
        }
        sticker.matrix.set(current.matrix);
        sticker.flipped = current.flipped;
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    void removeCurrentSticker() {
        // Unlike the library, this neither redraws nor reports a deletion; ACTION_UP, which
        // reaches this through DeleteIconEvent, invalidates right afterwards.
        stickers.remove(current);
        current = null;
    }

    void flipCurrentSticker() {
        current.flipped = !current.flipped;
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float scale = (float) (Math.hypot(event.getX() - midX, event.getY() - midY)
                / Math.hypot(downX - midX, downY - midY));
        double degrees = Math.toDegrees(Math.atan2(event.getY() - midY, event.getX() - midX)
                - Math.atan2(downY - midY, downX - midX));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, midX, midY);
        current.matrix.postRotate((float) degrees, midX, midY);
    }

    /** The sticker's corners on the view: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    private static float[] corners(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        sticker.matrix.mapPoints(points);
        return points;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] points = corners(current);
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - points[icon.corner * 2], y - points[icon.corner * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            sticker.matrix.invert(inverse);
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    private void constrain() {
        float[] centre = {current.getWidth() / 2f, current.getHeight() / 2f};
        current.matrix.mapPoints(centre);
        float x = Math.min(Math.max(centre[0], 0), getWidth());
        float y = Math.min(Math.max(centre[1], 0), getHeight());
        current.matrix.postTranslate(x - centre[0], y - centre[1]);
    }

    /**
     * A touch on a sticker or icon is taken from the children (the photo) even while locked, so that
     * the view's touch listener sees it; onTouchEvent ignores it while still locked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                activeIcon = findIcon(x, y);
                if (activeIcon == null) {
                    current = findSticker(x, y);
                }
                invalidate();
                if (current == null) {
                    return false;
                }
                downMatrix.set(current.matrix);
                float[] mid = {current.getWidth() / 2f, current.getHeight() / 2f};
                downMatrix.mapPoints(mid);
                midX = mid[0];
                midY = mid[1];
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                if (activeIcon != null) {
                    activeIcon.event.onActionMove(this, event);
                } else {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                }
                if (constrained) {
                    constrain();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && current != null) {
                    activeIcon.event.onActionUp(this, event);
                }
                activeIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            if (sticker.flipped) {
                canvas.scale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        if (current == null || locked) {
            return;
        }
        float[] p = corners(current);
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            float x = p[icon.corner * 2];
            float y = p[icon.corner * 2 + 1];
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius),
                    (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }
}
