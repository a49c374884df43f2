/*
 * A link span whose underline and color are chosen per instance. When the span draws, it first
 * applies URLSpan's default link styling and then overrides the underline flag and, if one is
 * given, the color.
 */
package com.ba.mobile.ui;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class StyleableURLSpan extends URLSpan {

    public boolean underlined;
    public @ColorInt
    int color;

    public StyleableURLSpan(String url, @ColorInt int color, boolean underlined) {
        super(url);
        this.color = color;
        this.underlined = underlined;
    }

    public void setCallback(Callback callback) {
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(underlined);
        // A color of 0 is treated as unset, so the link color already applied by the superclass
        // draw state is kept.
        if (color != 0) {
            ds.setColor(color);
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
        dest.writeByte((byte) (underlined ? 1 : 0));
    }

    public interface Callback {
    }
}
