package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Accessibility checks for views that change how they behave while a service such as a screen
 * reader is on.
 */
object AccessibilityUtil {

    /**
     * True when accessibility is on and at least one service is enabled. A null context gives
     * false.
     */
    @JvmStatic
    fun hasEnabledAccessibilityService(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return manager.isEnabled &&
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isNotEmpty()
    }
}
