package unnamed

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * The edit text that DlInputField places in its text input layout. configure applies the hint,
 * input type, IME options and length limit read from the field's attributes; a null IME option
 * or length leaves the edit text's own setting.
 */
class DlInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {

    fun configure(hint: String?, inputType: Int, imeOptions: Int?, maxLength: Int?) {
        this.hint = hint
        this.inputType = inputType
        imeOptions?.let { this.imeOptions = it }
        maxLength?.let { filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it)) }
    }
}
