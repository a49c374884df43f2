/*
 * Compound button that inflates a layout holding an icon and a label into itself and binds both
 * views through ButterKnife. It then sets the label's typeface from a styled attribute, falling
 * back to a fixed regular font.
 */
package com.ba.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import androidx.core.content.res.ResourcesCompat;
import unnamed.ModuleR;
import unnamed.ResourceStrings;

public class DlButtonWithIcon extends LinearLayout {

  @BindView(R.id.dlButtonIcon) ImageView dlButtonIcon;
  @BindView(R.id.dlButtonLabel) DlTextView dlButtonWithIconText;

  public DlButtonWithIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      inflater.inflate(R.layout.dl_button_with_icon, this);
    }

    // Binding has to follow inflation, since the views are looked up inside the inflated layout,
    // and precede applyAttributes, which uses the label field.
    ButterKnife.bind(this);

    applyAttributes(context, attrs);
  }

  private void applyAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, ModuleR.styleable.DlButtonWithIcon);
    if (a.hasValue(0)) {
      int fontRes = a.getResourceId(0, R.font.mylius_modern_regular);
      Typeface typeface = ResourcesCompat.getFont(context, fontRes);

      dlButtonWithIconText.setTypeface(typeface);
    } else {
      dlButtonWithIconText.setTypeface(ResourcesCompat.getFont(context, R.font.mylius_modern_regular));
    }
    a.recycle();
  }

  /**
   * Takes a string resource id, resolved to text before being set on the label.
   */
  public void setButtonText(int text) {
    dlButtonWithIconText.setText(ResourceStrings.getString(text));
  }

  /**
   * Takes a drawable resource id, resolved before being set on the icon.
   */
  public void setButtonIcon(int icon) {
    dlButtonIcon.setImageDrawable(ResourceStrings.getDrawable(icon));
  }
}
