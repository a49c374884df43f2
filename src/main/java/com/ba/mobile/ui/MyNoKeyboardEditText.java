package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.TextUtils2;

/**
 * <b>EditText that accepts no key input</b>
 * <p>
 * This class will override the default behavior of EditText fields.
 */
public class MyNoKeyboardEditText extends MyEditText
{
    public MyNoKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface is read from the layout attributes, the same way as the other custom
        // widgets.
        setTypeface(TextUtils2.getTypeface(context, attrs));
        // Disable key input
        setKeyListener(null);
    }
}
