/*
 * Text view that underlines its text from a boolean attribute, using the paint's underline flag
 * rather than spans.
 */
package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ResourceStyleables

open class DlTextView : AppCompatTextView {

    /**
     * Backed by the paint flag; invalidate redraws the view so a change shows at once.
     */
    private var underline: Boolean
        get() = paint.isUnderlineText
        set(value) {
            paint.isUnderlineText = value
            invalidate()
        }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null,
                defStyleAttr: Int = android.R.attr.textViewStyle) : super(context, attributeSet,
            defStyleAttr) {
        val attributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.DlTextView)
        underline = attributes.getBoolean(ResourceStyleables.DlTextView_underline, false)
        attributes.recycle()
    }
}
