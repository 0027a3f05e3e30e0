/*
 * Tracks up to maxPointers touch pointers by pointer id. startPoints holds each pointer's latest
 * accepted position and lastPoints the position before it. update must be fed each MotionEvent in
 * order, and the query methods read the arrays it fills.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.MotionEvent;

public class TouchTracker {
    private final int maxPointers;
    private final TouchPoint[] startPoints;
    private final TouchPoint[] lastPoints;

    public TouchTracker(int i) {
        this.maxPointers = i;
        this.startPoints = new TouchPoint[i];
        this.lastPoints = new TouchPoint[i];
    }

    /**
     * Ids at or beyond maxPointers never count as present.
     */
    public boolean hasPointer(int i) {
        return i < this.maxPointers && this.startPoints[i] != null;
    }

    /**
     * Latest minus previous position, which is the step made at the last update. It is (0, 0) for
     * a pointer that is not down or has no previous point yet.
     */
    public TouchPoint getMovement(int i) {
        if (hasPointer(i)) {
            return TouchPoint.subtract(this.startPoints[i], this.lastPoints[i] != null ? this.lastPoints[i] : this.startPoints[i]);
        }
        return new TouchPoint();
    }

    public int countPointers() {
        int i = 0;
        for (TouchPoint touchPoint : this.startPoints) {
            if (touchPoint != null) {
                i++;
            }
        }
        return i;
    }

    private static TouchPoint difference(TouchPoint touchPoint, TouchPoint touchPoint2) {
        if (touchPoint == null || touchPoint2 == null) {
            throw new RuntimeException("can't do this on nulls");
        }
        return TouchPoint.subtract(touchPoint2, touchPoint);
    }

    /**
     * Vector from pointer i to pointer i2 at their latest positions. It throws when either slot is
     * empty.
     */
    public TouchPoint getMovementBetween(int i, int i2) {
        return difference(this.startPoints[i], this.startPoints[i2]);
    }

    /**
     * Uses the previous positions when both exist, else the latest. For example, previous points
     * (0, 0) and (10, 0) give (10, 0).
     */
    public TouchPoint getCurrentMovementBetween(int i, int i2) {
        if (this.lastPoints[i] == null || this.lastPoints[i2] == null) {
            return difference(this.startPoints[i], this.startPoints[i2]);
        }
        return difference(this.lastPoints[i], this.lastPoints[i2]);
    }

    public void update(MotionEvent motionEvent) {
        // The 0xff mask keeps the action code. 6 is ACTION_POINTER_UP and 1 is ACTION_UP.
        int action = motionEvent.getAction() & 0xff;
        // Pointer-up and up clear only the slot of the pointer whose index is packed above bit 8.
        if (action == 6 || action == 1) {
            int pointerId = motionEvent.getPointerId(motionEvent.getAction() >> 8);
            if (pointerId < this.maxPointers) {
                this.startPoints[pointerId] = null;
                this.lastPoints[pointerId] = null;
                return;
            }
            return;
        }
        int i = 0;
        // Slot i serves as a pointer index while below getPointerCount, and as a pointer id in the
        // findPointerIndex check.
        while (i < this.maxPointers) {
            if (i < motionEvent.getPointerCount()) {
                int pointerId = motionEvent.getPointerId(i);
                TouchPoint touchPoint = new TouchPoint(motionEvent.getX(i), motionEvent.getY(i));
                if (pointerId < this.maxPointers) {
                    // A newly seen pointer gets only a latest position. Its lastPoints entry stays
                    // null until the next event.
                    if (this.startPoints[pointerId] == null) {
                        this.startPoints[pointerId] = touchPoint;
                    } else {
                        if (this.lastPoints[pointerId] != null) {
                            // The old latest position is copied into the existing lastPoints
                            // object, which is reused rather than replaced.
                            this.lastPoints[pointerId].copyFrom(this.startPoints[pointerId]);
                        } else {
                            this.lastPoints[pointerId] = new TouchPoint(this.startPoints[pointerId]);
                        }
                        // A jump of 64 pixels or more is not accepted, but lastPoints still
                        // catches up, so getMovement returns (0, 0) for that event.
                        if (TouchPoint.subtract(this.startPoints[pointerId], touchPoint).length() < 64.0f) {
                            this.startPoints[pointerId].copyFrom(touchPoint);
                        }
                    }
                }
            } else if (motionEvent.findPointerIndex(i) < 0) {
                // Slots at or above the current pointer count are cleared, unless their pointer is
                // still down.
                this.startPoints[i] = null;
                this.lastPoints[i] = null;
            }
            i++;
        }
    }
}
