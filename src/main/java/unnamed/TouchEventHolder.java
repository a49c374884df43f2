/*
 * Bundles a MotionEvent with a pointer index and pointer id, all fixed at construction and
 * readable through public fields or getters.
 */
package unnamed;

import android.view.MotionEvent;

public class TouchEventHolder {
    public final MotionEvent event;
    public final int index;
    /**
     * Pointer ids stay stable across events, but pointer indices may not.
     */
    public final int pointerId;

    public TouchEventHolder(MotionEvent event, int index, int pointerId) {
        this.event = event;
        this.pointerId = pointerId;
        this.index = index;
    }

    public MotionEvent getEvent() {
        return event;
    }

    public int getPointerId() {
        return pointerId;
    }

    public int getIndex() {
        return index;
    }
}
