/*
 * Text view that can append a short tag after its text, drawn with a rounded background, its own
 * text appearance and a fixed line height. Construction builds the three spans and fills them from
 * styled attributes, with fallback resources. setTextWithTag stores the tag, and every later
 * setText call wraps only the tag part in those spans.
 */
package com.ba.mobile.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.ba.mobile.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.FixedHeightSpan;
import unnamed.ModuleR;
import unnamed.ResourceColors;
import unnamed.RoundedBackgroundSpan;

public class DlTagTextView extends DlTextView {

  private RoundedBackgroundSpan backgroundSpan;
  private DlTextAppearanceSpan textAppearanceSpan;
  private FixedHeightSpan lineHeightSpan;
  private String tagText;

  public DlTagTextView(Context context) {
    super(context);
    applyFont(context, null);
  }

  public DlTagTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, attrs);
  }

  public DlTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyFont(context, attrs);
  }

  /**
   * The background span must exist before the attributes are read, because reading them sets its
   * color, radius and padding.
   */
  private void applyFont(Context context, AttributeSet attrs) {
    backgroundSpan = new RoundedBackgroundSpan();
    lineHeightSpan = new FixedHeightSpan(getRealTextHeight());

    readStyleAttributes(context, attrs);
  }

  /**
   * Height of the capital W glyph bounds in the current paint plus the extra line spacing,
   * measured once at construction.
   */
  private float getRealTextHeight() {
    Rect bounds = new Rect();
    Paint textPaint = getPaint();
    textPaint.getTextBounds("W", 0, 1, bounds);
    return bounds.height() + getLineSpacingExtra();
  }

  private void readStyleAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, ModuleR.styleable.DlTagTextView);
    Resources resources = context.getResources();

    // Attribute index 1 is the tag's text appearance, 0 its background color, 3 its corner radius
    // and 2 its padding; each falls back to a fixed resource when absent.
    if (a.hasValue(1)) {
      int textAppearance = a.getResourceId(1, R.style.DL_Label);
      textAppearanceSpan = new DlTextAppearanceSpan(context, textAppearance);
    } else {
      textAppearanceSpan = new DlTextAppearanceSpan(context, R.style.DL_Label);
    }

    if (a.hasValue(0)) {
      int color = a.getResourceId(0, R.color.dl_grey_10);
      backgroundSpan.setBackgroundColor(ResourceColors.getColor(context, color));
    } else {
      backgroundSpan.setBackgroundColor(ResourceColors.getColor(context, R.color.dl_grey_10));
    }

    if (a.hasValue(3)) {
      int radius = a.getResourceId(3, R.dimen.native_checkin_radius_tiny);
      backgroundSpan.setCornerRadius(resources.getDimension(radius));
    } else {
      backgroundSpan.setCornerRadius(resources.getDimension(R.dimen.native_checkin_radius_tiny));
    }

    if (a.hasValue(2)) {
      int padding = a.getResourceId(2, R.dimen.native_checkin_padding_small);
      backgroundSpan.setPadding(resources.getDimension(padding));
    } else {
      backgroundSpan.setPadding(resources.getDimension(R.dimen.native_checkin_padding_small));
    }

    a.recycle();
  }

  public void setTextWithTag(String text, String tag) {
    tagText = tag;
    setText(text);
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // tagText is still null while the parent constructors run, so any text set then takes this
    // plain path.
    if (StringUtils.isBlank(tagText)) {
      super.setText(text, type);
    } else {
      // Example: text "Flight" and tag "NEW" give "Flight NEW"; start is 7 and the spans cover 7
      // to 10, the tag alone, skipping the separating space.
      int start = text.length() + 1;
      SpannableString sp = new SpannableString(text
          + " "
          + tagText);
      sp.setSpan(backgroundSpan, start, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      sp.setSpan(textAppearanceSpan, start, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      sp.setSpan(lineHeightSpan, start, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

      super.setText(sp, type);
    }
  }
}
