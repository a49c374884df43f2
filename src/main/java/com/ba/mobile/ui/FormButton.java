package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A form field shown as a button: a small label over the chosen value (flight status search's
 * airport, time and date fields). Pressing it opens the field's picker through its click listener.
 */
public class FormButton extends LinearLayout {

    public final MyTextView labelView;
    public final MyTextView dataView;

    public FormButton(Context context) {
        this(context, null);
    }

    public FormButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        setFocusable(true);
        labelView = new MyTextView(context);
        dataView = new MyTextView(context);
        addView(labelView);
        addView(dataView);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    /** Shows the chosen value; an empty value clears the field. */
    public void setData(CharSequence data) {
        dataView.setText(data);
    }
}
