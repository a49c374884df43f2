package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose page turns on release only when the drag covered at least a set fraction of its
 * width (none set: the pager's own rule); a shorter drag settles back on the page it started from.
 */
public class MyViewPager extends ViewPager {
    private float customFlingDistance;
    private float downX;
    private int downItem;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomFlingDistance(float fractionOfWidth) {
        customFlingDistance = fractionOfWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        recordDown(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        recordDown(event);
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && customFlingDistance > 0
                && Math.abs(event.getX() - downX) < customFlingDistance * getWidth()) {
            setCurrentItem(downItem, true);
        }
        return handled;
    }

    private void recordDown(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downItem = getCurrentItem();
        }
    }
}
