/*
 * Combines several View.AccessibilityDelegate instances into one, so each overridden accessibility
 * callback reaches every delegate in the order they were passed.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Forwards every accessibility callback to all of the given delegates.
 */
internal class CompositeAccessibilityDelegate(
    vararg val delegates: View.AccessibilityDelegate,
) : View.AccessibilityDelegate() {
    /**
     * The delegates run one after another on the same event object, so later delegates see any
     * changes that earlier ones made.
     */
    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        delegates.forEach {
            it.onInitializeAccessibilityEvent(host, event)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo,
    ) {
        delegates.forEach {
            it.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        delegates.forEach {
            it.onPopulateAccessibilityEvent(host, event)
        }
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent,
    ): Boolean {
        delegates.forEach {
            it.onRequestSendAccessibilityEvent(host, child, event)
        }
        // The result from each delegate is ignored, so sending is always allowed, even when no
        // delegates are given.
        return true
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?,
    ): Boolean {
        delegates.forEach {
            it.performAccessibilityAction(host, action, args)
        }
        // Reports the action as handled whatever the delegates returned, including when there are
        // no delegates.
        return true
    }
}
