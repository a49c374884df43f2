package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import unnamed.TextUtils2;

/**
 * <b>Radio button using the typeface given by its attributes</b>
 */
public class MyRadioButton extends AppCompatRadioButton
{
    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface is taken from the XML attributes after the superclass applies its own
        // styling.
        setTypeface(TextUtils2.getTypeface(context, attrs));
    }
}
