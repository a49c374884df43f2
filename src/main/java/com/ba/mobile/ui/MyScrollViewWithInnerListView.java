package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view that holds the availability screen's fragments, whose lists sit inside it.
 */
public class MyScrollViewWithInnerListView extends MyScrollView {

    public MyScrollViewWithInnerListView(Context context) {
        super(context);
    }

    public MyScrollViewWithInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViewWithInnerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
