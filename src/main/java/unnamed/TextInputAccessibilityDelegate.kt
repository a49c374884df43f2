/*
 * Customizes what accessibility services are told about a Material text input layout. When the
 * host has accessibility focus, it adds a click action labelled from a description string or
 * string resource. It also clears the class name and text, puts the error or hint together with
 * the typed text into the hint, and marks the node as a password for password input types.
 * Long-click is also turned off whenever an accessibility event is populated.
 */
package unnamed

import android.text.InputType
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout

/**
 * Accessibility delegate for a [TextInputLayout] that labels the click action and reads
 * the error or the hint together with the entered text.
 * */
class TextInputAccessibilityDelegate : TextInputLayout.AccessibilityDelegate {

    @StringRes
    var descriptionResId: Int? = null
    var description: String? = null
    /**
     * This is only set by the resource-id constructor; with the plain constructor it stays null
     * unless assigned, and the hint and password handling is then skipped.
     */
    var editText: EditText? = null

    constructor(layout: TextInputLayout) : super(layout)

    constructor(
        layout: TextInputLayout,
        @StringRes resId: Int
    ) : this(layout) {
        this.descriptionResId = resId
        this.editText = layout.editText
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // All the changes below apply only while the host holds accessibility focus.
        if (host.isAccessibilityFocused) {
            var des: CharSequence? = description
            // A `description` string takes priority, and the resource is looked up only when it is
            // null.
            if (des == null)
                des = descriptionResId?.let { host.resources?.getText(it) }
            if (des != null)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        des
                    )
                )
            info.className = ""
            info.text = ""
            editText?.let {
                // With error "Required" and text "abc", the hint is "Required. abc"; with no
                // error, hint "Email" and text "abc", it is "Email. abc"; with empty text, it is
                // just "Email".
                info.hintText = if (!info.error.isNullOrBlank()) {
                    "${info.error}. ${it.text}"
                } else if (!it.text.isNullOrBlank()) {
                    "${it.hint}. ${it.text}"
                } else {
                    "${it.hint}"
                }
                // Masking keeps only the class and variation bits, so flags such as multi-line do
                // not stop the password comparisons below from matching.
                val type = it.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
                info.isPassword = type == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                        || type == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        || type == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                        || type == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            }
        }
    }

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        super.onPopulateAccessibilityEvent(host, event)
        // This runs each time an event is populated, so long-click stays off even if it is turned
        // on again elsewhere.
        host.isLongClickable = false
    }
}
