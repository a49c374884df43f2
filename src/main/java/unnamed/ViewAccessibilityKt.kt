package unnamed

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Sets a custom label for the click action of a [View] that is read out
 * by TalkBack services; a null or blank label removes the delegate
 *
 * @param label Text to be read out by TalkBack services
 *
 * @see [ViewCompat.setAccessibilityDelegate]
 *
 */
fun View.setAccessibilityLabel(label: String?) =
    takeUnless { label.isNullOrBlank() }
        ?.let {
            // This branch runs only for a non-blank label; otherwise the elvis branch sets a null
            // delegate. Either way, any delegate set earlier is replaced.
            ViewCompat.setAccessibilityDelegate(
                this,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        // Calling super first keeps the default node info; the labelled click
                        // action is added on top.
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Pairing ACTION_CLICK with a label makes TalkBack read this label for the
                        // click action.
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                label
                            )
                        )
                    }
                }
            )
        } ?: ViewCompat.setAccessibilityDelegate(this, null)
