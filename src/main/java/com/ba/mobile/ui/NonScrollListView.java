package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.DimenIds;

/**
 * A ListView that measures either at fixedHeight or at the full height of all its rows, so it can
 * sit inside a scrolling parent. While a gesture's horizontal travel exceeds its vertical travel,
 * it declines to take the touch.
 */
public class NonScrollListView extends ListView {

    public int fixedHeight;
    public float lastY;
    public float totalDeltaY;
    public float lastX;
    public float totalDeltaX;

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // If we get the ACTION_DOWN event, then reset the totalDelta values to reset the status of the process:
            case MotionEvent.ACTION_DOWN:
                // Totals cover one gesture only, so they are reset on every ACTION_DOWN.
                totalDeltaY = totalDeltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            // If we get the ACTION_MOVE event update totalDelta and also verify if we should intercept the MotionEvent:
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute steps are summed so back-and-forth movement adds up instead of
                // cancelling out.
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastY = y;
                lastX = x;
                // Deny the interception if the horizontal scroll movement is higher
                if (totalDeltaX > totalDeltaY)
                    return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Measures the list at the fixed height if one is set, otherwise at the full height of its rows.
     *
     * @param widthMeasureSpec  MeasureSpec
     * @param heightMeasureSpec MeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixedHeight of zero or less means unset. The shift keeps the size inside the 30 size
        // bits of a MeasureSpec, whose top two bits hold the mode.
        heightMeasureSpec = fixedHeight > 0 ?
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY) :
                // Any very large number will do.
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Change ListView height
     */
    public void setListViewHeightBasedOnChildren(boolean containsExpandingView) {
        // normal row height
        int testHeight = (int) getContext().getResources().getDimension(DimenIds.fs_test_height);
        // Each dimension is truncated to int before adding, and grid spacing is doubled after
        // truncation. With sizes 40, 56 and 8 this gives 40 + 56 + 16 = 112.
        int heightBasedOnChildren = testHeight + ((int) getContext().getResources()
                .getDimension(DimenIds.fs_avios_row_height) + (int) getContext().getResources()
                .getDimension(DimenIds.grid_spacing) * 2);
        // expandable row height
        if (containsExpandingView) {
            // row height + expanded window height
            heightBasedOnChildren += (int) getContext().getResources()
                    .getDimension(DimenIds.fs_avios_expandable_section_height);
        }
        // Nothing here requests a layout; the value takes effect the next time onMeasure runs.
        fixedHeight = heightBasedOnChildren;
    }
}
