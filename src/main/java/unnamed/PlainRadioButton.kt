/*
 * A radio button that reports an empty accessibility class name.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.AppCompatRadioButton

class PlainRadioButton(context: Context) : AppCompatRadioButton(context) {
    override fun getAccessibilityClassName(): CharSequence {
        return ""
    }
}
