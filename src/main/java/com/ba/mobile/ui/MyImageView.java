/*
 * Adds no behaviour of its own: each constructor hands its arguments unchanged to
 * AppCompatImageView, so the view draws, sizes and reads attributes as that class does.
 */
package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * <b>The app's image view</b>
 */
public class MyImageView extends AppCompatImageView
{
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
