/*
 * Custom view that draws one bitmap, which the user can drag with one finger and scale and rotate
 * with two. Touch input goes through TouchTracker: onTouch updates center, scale and rotation and
 * calls invalidate. onDraw then rebuilds a matrix from those three values on every frame. The
 * bitmap is held in a static field shared by all instances, while width and height come from the
 * constructor's bitmap.
 */
package app.calroren.photoframe.albumflowerframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint({"ViewConstructor"})
public class TouchTransformView extends View implements View.OnTouchListener {
    public static Bitmap bitmap;
    private final int height;
    private final int width;
    // Screen point where the bitmap's middle is drawn. It is set to the view's middle on the first
    // draw and then moved by drags.
    private TouchPoint center = new TouchPoint();
    private boolean initialized = false;
    private Matrix matrix = new Matrix();
    // Held in radians and converted to degrees only when drawing.
    private float rotation = 0.0f;
    private float scale = 1.0f;

    // Created with argument 2; only the one- and two-pointer states are handled below.
    private TouchTracker touchTracker = new TouchTracker(2);

    public TouchTransformView(Context context, Bitmap bm) {
        super(context);
        Bitmap bitmap2;

        // width and height are fixed here. setBitmap later swaps the drawn bitmap but not these
        // values, so centering still uses the first bitmap's size.
        bitmap2 = bm;
        TouchTransformView.bitmap = bm;
        if (bitmap2 != null) {
            this.width = bitmap2.getWidth();
            this.height = bitmap2.getHeight();
        } else {
            this.width = 0;
            this.height = 0;
        }
        setOnTouchListener(this);
    }

    private static float toDegrees(float radians) {
        // For example, pi/2 radians gives 90 degrees.
        return (float) ((((double) radians) * 180.0d) / 3.141592653589793d);
    }

    public static void setBitmap(Bitmap bmp)
    {
        bitmap = bmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TouchPoint bmpCenter;
        super.onDraw(canvas);
        if (!this.initialized) {
            int w = getWidth();
            int h = getHeight();
            // Before layout the size can be zero, and then center becomes (w, h) rather than the
            // midpoint.
            if (w <= 0 || h <= 0) {
                bmpCenter = this.center;
                bmpCenter.set(w, h);
            } else {
                bmpCenter = this.center;
                bmpCenter.set(w / 2, h / 2);
            }
            // The center is set only once, so later redraws do not undo drags.
            this.initialized = true;
        }
        Paint paint = new Paint();
        this.matrix.reset();
        // The order matters. The bitmap's middle is moved to the origin, rotated and scaled there,
        // and then moved to center. For a 200 by 100 bitmap with scale 1, no rotation and center
        // (540, 960), its middle (100, 50) goes to (0, 0) and then to (540, 960).
        this.matrix.postTranslate(((float) (-this.width)) / 2.0f, ((float) (-this.height)) / 2.0f);
        this.matrix.postRotate(toDegrees(this.rotation));
        Matrix matrix2 = this.matrix;
        float f = this.scale;
        matrix2.postScale(f, f);
        matrix2 = this.matrix;
        bmpCenter = this.center;
        matrix2.postTranslate(bmpCenter.getX(), bmpCenter.getY());

        canvas.drawBitmap(bitmap,this.matrix,paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            this.touchTracker.update(event);
            if (this.touchTracker.countPointers() == 1) {
                // With one finger, the movement of whichever pointer slot is present is added to
                // center, which drags the bitmap.
                this.center.add(this.touchTracker.getMovement(this.touchTracker.hasPointer(0) ? 0 : 1));
            } else if (this.touchTracker.countPointers() == 2) {
                // pinch: scale by the change in finger distance, rotate by the change in angle
                TouchPoint p1 = this.touchTracker.getMovementBetween(0, 1);
                TouchPoint pl = this.touchTracker.getCurrentMovementBetween(0, 1);
                float t1 = p1.length();
                float t2 = pl.length();
                // Skips the scale change when the current distance is zero, which avoids dividing
                // by zero.
                if (t2 != 0.0f) {
                    this.scale *= t1 / t2;
                }
                this.rotation -= TouchPoint.angleBetween(p1, pl);
            }
            // Schedules onDraw so the new transform appears.
            invalidate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns true even on failure, so the view keeps receiving events for the current
            // gesture.
            return true;
        }
    }
}
