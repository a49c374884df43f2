package com.ba.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;

import com.ba.mobile.R;

import androidx.core.content.res.ResourcesCompat;
import unnamed.ModuleR;

/**
 * Adds the font from the appearance's index 0, falling back to mylius_modern_regular.
 */
public class DlTextAppearanceSpan extends TextAppearanceSpan {

  private Typeface fontTypeface;

  public DlTextAppearanceSpan(Context context, int textAppearance) {
    super(context, textAppearance);
    loadFont(context, textAppearance);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeValue(fontTypeface);
  }

  private void loadFont(Context context, int textAppearance) {

    TypedArray a = context.obtainStyledAttributes(textAppearance, ModuleR.styleable.DlTextView);
    if (a.hasValue(0)) {
      fontTypeface = ResourcesCompat.getFont(context, a.getResourceId(0, R.font.mylius_modern_regular));
    } else {
      fontTypeface = ResourcesCompat.getFont(context, R.font.mylius_modern_regular);
    }
    a.recycle();
  }

  @Override public void updateMeasureState(TextPaint paint) {
    super.updateMeasureState(paint);
    applyTypeface(paint, fontTypeface);
  }

  /**
   * Apply the specified {@link android.graphics.Typeface} on the {@link android.graphics.Paint}
   * object, emulating the {@link android.graphics.Typeface} style if needed.
   *
   * @param paint The paint as target for applying the {@link android.graphics.Typeface} style.
   * @param newTypeface The {@link android.graphics.Typeface} which should be applied to the paint.
   */
  private void applyTypeface(TextPaint paint, Typeface newTypeface) {

    final Typeface typeface = paint.getTypeface();
    // Styles the old paint had that newTypeface lacks are emulated. Example: old BOLD_ITALIC with
    // new NORMAL gives a difference of BOLD|ITALIC, so fake bold and a skew are both set. Old BOLD
    // with new BOLD gives 0, and nothing is emulated.
    final int styleDifference = (typeface == null ? 0 : typeface.getStyle()) & ~newTypeface.getStyle();
    if ((styleDifference & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }

    if ((styleDifference & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }

    paint.setTypeface(newTypeface);
  }
}
