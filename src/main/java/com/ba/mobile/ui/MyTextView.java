package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <b>Text view using the typeface given by its attributes</b>
 * <p>
 * AppCompat applies the font family and text style named in the layout attributes.
 */
public class MyTextView extends AppCompatTextView
{
    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
