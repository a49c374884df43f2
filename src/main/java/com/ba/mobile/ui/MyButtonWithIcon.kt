/*
 * A compound view that inflates a layout holding a label and an icon into itself and lets callers
 * read the label's text and set its label and icon. The child views are looked up lazily on first
 * use, after the init block has already attached the inflated children.
 */
package com.ba.mobile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.LayoutIds
import unnamed.ViewIds

class MyButtonWithIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutIds.button_with_icon, this, true)
    }

    /**
     * Both lookups run on first access, which is always after the init block has inflated the
     * layout, so the views exist by then.
     */
    private val labelTV: MyTextView by lazy { findViewById(ViewIds.label) }
    private val iconIV: ImageView by lazy { findViewById(ViewIds.icon) }

    val text: String get() = labelTV.text.toString()

    fun setIcon(drawableId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        iconIV.setImageDrawable(drawable)
    }

    fun setLabel(label: String) {
        labelTV.text = label
    }
}
