package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.StringRes

/**
 * Accessibility delegate that gives a view's click action a spoken label, given as text or as a
 * string resource that is resolved against the host view's context. The label can be changed
 * later, e.g. from "choose" to "change" once a value is set.
 */
class AccessibilityAction private constructor(
    private var label: CharSequence?,
    @StringRes private var labelRes: Int
) : View.AccessibilityDelegate() {

    constructor(@StringRes labelRes: Int) : this(null, labelRes)

    constructor(label: CharSequence) : this(label, 0)

    @StringRes
    private var hintRes: Int = 0

    /**
     * A click action labelled by [labelRes] whose control also reads [hintRes] as its hint.
     */
    constructor(@StringRes labelRes: Int, @StringRes hintRes: Int) : this(null, labelRes) {
        this.hintRes = hintRes
    }

    fun setActionLabel(label: CharSequence?) {
        this.label = label
        this.labelRes = 0
    }

    fun setActionLabelRes(@StringRes labelRes: Int) {
        this.label = null
        this.labelRes = labelRes
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val text = label ?: if (labelRes != 0) host.context.getString(labelRes) else null
        if (text != null) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, text))
        }
        if (hintRes != 0) {
            info.hintText = host.context.getString(hintRes)
        }
    }
}
