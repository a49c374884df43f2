/*
 * Text view that sets its typeface on creation from the font resource in its styled attribute at
 * index 0, falling back to a fixed regular font when that attribute is absent or no attributes are
 * given.
 */
package com.ba.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ba.mobile.R;

import unnamed.CompatTextView;
import unnamed.FontResources;
import unnamed.ModuleR;

public class DlTextView extends CompatTextView {

  public DlTextView(Context context) {

    super(context);

    applyFont(context, null);
  }

  public DlTextView(Context context, AttributeSet attrs) {

    super(context, attrs);

    applyFont(context, attrs);
  }

  public DlTextView(Context context, AttributeSet attrs, int defStyleAttr) {

    super(context, attrs, defStyleAttr);

    applyFont(context, attrs);
  }

  private void applyFont(Context context, AttributeSet attrs) {

    TypedArray a = context.obtainStyledAttributes(attrs, ModuleR.styleable.DlTextView);
    if (a.hasValue(0)) {
      setTypeface(FontResources.getFont(context, a.getResourceId(0, R.font.mylius_modern_regular)));
    } else {
      setTypeface(FontResources.getFont(context, R.font.mylius_modern_regular));
    }
    // The typed array is recycled once read, as required after obtainStyledAttributes.
    a.recycle();
  }
}
