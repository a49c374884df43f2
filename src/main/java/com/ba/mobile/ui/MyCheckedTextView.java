package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * <b>Checkable text view using the typeface given by its attributes</b>
 * <p>
 * The checkable counterpart of {@link MyTextView}, used for rows of choice lists.
 */
public class MyCheckedTextView extends AppCompatCheckedTextView
{
    public MyCheckedTextView(Context context) {
        this(context, null);
    }

    public MyCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
