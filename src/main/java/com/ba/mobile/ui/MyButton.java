package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * <b>Button using the typeface given by its attributes</b>
 * <p>
 * AppCompat applies the font family and text style named in the layout attributes.
 */
public class MyButton extends AppCompatButton
{
    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
