package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import unnamed.DrawableIds

/**
 * [TextInputLayout] subclass that resets the edit text background to the baseline drawable
 * whenever the drawable state changes or an error is set.
 */
class DlTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Runs after super, so the baseline drawable replaces any background applied for the new
     * state. A fresh drawable is fetched on every call; editText is null until a child is added.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        editText?.apply { background = ContextCompat.getDrawable(this@DlTextInputLayout.context, DrawableIds.dl_edit_text_baseline) }
    }

    /**
     * Reapplied after super so that showing or clearing an error does not change the underline.
     */
    override fun setError(error: CharSequence?) {
        super.setError(error)
        editText?.apply { background = ContextCompat.getDrawable(this@DlTextInputLayout.context, DrawableIds.dl_edit_text_baseline) }
    }
}
