package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * <b>EditText using the typeface given by its attributes</b>
 * <p>
 * AppCompat applies the font family and text style named in the layout attributes.
 */
public class MyEditText extends AppCompatEditText
{
    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Readies the field for a form row: no error is left from an earlier check.
     */
    public void init() {
        setError(null);
    }
}
