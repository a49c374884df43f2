package unnamed

import android.view.View

/**
 * Static entry points for the accessibility helpers in ViewAccessibilityKt, for callers that use
 * the AccessibilityUtils name.
 */
object AccessibilityUtils {

    /** Gives the view's click action the [label] that TalkBack reads out. */
    @JvmStatic
    fun setAccessibilityLabel(view: View, label: String?) = view.setAccessibilityLabel(label)

    /** Gives the view's click action the [label] that TalkBack reads out. */
    @JvmStatic
    fun setClickActionLabel(view: View, label: String?) = view.setAccessibilityLabel(label)
}
