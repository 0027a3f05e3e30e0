/*
 * Mutable 2D float vector used for touch handling. set, copyFrom and add change this point in
 * place and return it for chaining. The static subtract, normalized and angleBetween always build
 * new points.
 */
package app.calroren.photoframe.albumflowerframe;

public class TouchPoint {
    private float x;
    private float y;

    public float length() {
        // Euclidean length. For example, (3, 4) gives 5.
        return (float) Math.sqrt((double) ((this.x * this.x) + (this.y * this.y)));
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public String toString() {
        return String.format("(%.4f, %.4f)", new Object[]{Float.valueOf(this.x), Float.valueOf(this.y)});
    }

    public TouchPoint() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public TouchPoint(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    public TouchPoint(TouchPoint touchPoint) {
        this.x = touchPoint.x;
        this.y = touchPoint.y;
    }

    public static TouchPoint subtract(TouchPoint touchPoint, TouchPoint touchPoint2) {
        return new TouchPoint(touchPoint.x - touchPoint2.x, touchPoint.y - touchPoint2.y);
    }

    public TouchPoint set(float f, float f2) {
        this.x = f;
        this.y = f2;
        return this;
    }

    public TouchPoint copyFrom(TouchPoint touchPoint) {
        this.x = touchPoint.getX();
        this.y = touchPoint.getY();
        return this;
    }

    public static TouchPoint normalized(TouchPoint touchPoint) {
        float length = touchPoint.length();
        // A zero vector normalizes to (0, 0) instead of dividing by zero.
        if (length == 0.0f) {
            return new TouchPoint();
        }
        return new TouchPoint(touchPoint.x / length, touchPoint.y / length);
    }

    public static float angleBetween(TouchPoint touchPoint, TouchPoint touchPoint2) {
        touchPoint = normalized(touchPoint);
        touchPoint2 = normalized(touchPoint2);
        // The result is in radians, measured from the first direction to the second and not
        // wrapped, so it lies between -2π and 2π. For example, (1, 0) to (0, 1) gives π/2.
        return (float) (Math.atan2((double) touchPoint2.y, (double) touchPoint2.x) - Math.atan2((double) touchPoint.y, (double) touchPoint.x));
    }

    public TouchPoint add(TouchPoint touchPoint) {
        this.x += touchPoint.getX();
        this.y += touchPoint.getY();
        return this;
    }
}
