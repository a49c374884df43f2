/*
 * Accessibility helpers. One checks whether any spoken-feedback service is enabled. The Compose
 * helpers move focus to a FocusRequester 500 ms after composition, and only while touch
 * exploration is on; otherwise no effect is launched.
 */
package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay

object AccessibilityFocus {

    fun hasEnabledAccessibilityService(context: Context?): Boolean {
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // True only when the manager is enabled and at least one enabled service gives spoken
        // feedback.
        return accessibilityManager.isEnabled && accessibilityManager
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            .isNotEmpty()
    }

    @Composable
    fun FocusRequester.requestFocusWithDelay() {
        if (isTouchExplorationEnabled()) {
            // Keyed on Unit, so the effect runs once while this call stays in composition. It is
            // cancelled, and no focus is requested, if the call leaves composition within the 500
            // ms.
            LaunchedEffect(Unit) {
                delay(500L)
                this@requestFocusWithDelay.requestFocus()
            }
        }
    }

    @Composable
    fun isTouchExplorationEnabled(): Boolean {
        val context = LocalContext.current
        // remember keeps the same manager across recompositions. The flag is read on each
        // recomposition and is not observed, so toggling it does not itself cause a recomposition.
        val accessibilityManager = remember { context.getSystemService(AccessibilityManager::class.java) }
        return accessibilityManager.isTouchExplorationEnabled
    }

    /** Moves the focus to [focusRequester] after a short delay while touch exploration is on. */
    @Composable
    @JvmName("requestFocusOfWithDelay")
    fun requestFocusWithDelay(focusRequester: FocusRequester) = focusRequester.requestFocusWithDelay()
}
