package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Accessibility delegate for one button of a radio group: its click action is read with
 * actionLabel, and isSelected is reported as the button's checked state.
 */
class RadioButtonAccessibilityDelegate(var actionLabel: CharSequence?) : View.AccessibilityDelegate() {

    var isSelected: Boolean = false

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isCheckable = true
        info.isChecked = isSelected
        actionLabel?.let {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, it))
        }
    }
}
