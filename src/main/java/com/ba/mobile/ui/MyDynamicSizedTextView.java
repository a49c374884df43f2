/*
 * Text, width and size changes only mark a fit as pending and request a layout. The fit runs in
 * onLayout, once the width is known. fitText steps down from baseTextSize and measures each try
 * with a StaticLayout. applyTextSize changes the size without taking it as a new base.
 */
package com.ba.mobile.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * <b>Text view that shrinks its text to fit</b>
 * <p>
 * Starting from its base text size, the text is made smaller, down to the minimum size, until it
 * fits the view's width within its maximum number of lines.
 */
public class MyDynamicSizedTextView extends MyTextView
{
    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 6f;

    /**
     * The pixel size each fit starts from. A caller's setTextSize resets it, and the fitter's own
     * size changes leave it alone.
     */
    private float baseTextSize;
    private float minTextSize;
    private boolean autoResize = true;
    private boolean resizing;
    /**
     * Set by requestResize and cleared in onLayout, so several changes before one layout pass lead
     * to a single fit.
     */
    private boolean needsResize;

    public MyDynamicSizedTextView(Context context) {
        this(context, null);
    }

    public MyDynamicSizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyDynamicSizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        baseTextSize = getTextSize();
        minTextSize = spToPx(context, DEFAULT_MIN_TEXT_SIZE_SP);
    }

    /**
     * Smallest size, in sp, that the text may shrink to.
     */
    public void setMinTextSize(Context context, float minSp) {
        minTextSize = spToPx(context, minSp);
        requestResize();
    }

    /**
     * Size, in sp, that the text starts from before it is shrunk to fit.
     */
    public void setDynamicTextSize(Context context, float sizeSp) {
        baseTextSize = spToPx(context, sizeSp);
        // Turns fitting back on, so this call undoes an earlier setAutoResize(false).
        autoResize = true;
        applyTextSize(baseTextSize);
        requestResize();
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
        if (!autoResize) {
            // With fitting off, the text goes back to its base size rather than staying at the
            // last shrunk size.
            applyTextSize(baseTextSize);
        }
        requestResize();
    }

    public void setDynamicSizeEnabled(boolean enabled) {
        setAutoResize(enabled);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!resizing) {
            baseTextSize = getTextSize();
            requestResize();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestResize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change triggers a refit, since the fit depends on width and not on height.
        if (w != oldw) {
            requestResize();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsResize) {
            needsResize = false;
            fitText();
        }
    }

    private void requestResize() {
        // Called from the super constructor before the fields are set up.
        if (baseTextSize == 0f) {
            return;
        }
        needsResize = true;
        requestLayout();
    }

    private void fitText() {
        if (!autoResize) {
            return;
        }
        // Fits within the width left for the text itself, inside the padding and any compound
        // drawables.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (width <= 0 || text == null || text.length() == 0) {
            return;
        }
        int maxLines = getMaxLines();
        // A max lines value of zero or less is treated as no line limit, so only the line widths
        // are checked.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            maxLines = Integer.MAX_VALUE;
        }
        // The step is half the density but at least 1px. At density 3 each try shrinks by 1.5px,
        // so from 48px the text reaches 42px after four failed tries.
        float step = Math.max(1f, getResources().getDisplayMetrics().density / 2f);
        float size = baseTextSize;
        // Works on a copy of the paint, so the trial sizes never change the paint used for
        // drawing.
        TextPaint paint = new TextPaint(getPaint());
        while (size > minTextSize && !fits(text, paint, size, width, maxLines)) {
            // Clamps to the minimum, so the loop ends there even if the text still does not fit.
            size = Math.max(minTextSize, size - step);
        }
        if (size != getTextSize()) {
            applyTextSize(size);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int maxLines) {
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        // The text fits only if it needs no more lines than allowed and every line's width stays
        // within the available width.
        if (layout.getLineCount() > maxLines) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }

    private void applyTextSize(float sizePx) {
        // The flag is up only while the size is applied, so anything that reaches the setTextSize
        // override during it leaves baseTextSize alone.
        resizing = true;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        resizing = false;
    }

    private static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
