/*
 * Shows a developer-only line naming the user pool, environment and API version. Building it
 * outside debug mode throws, and environmentManager must be assigned before the view attaches to a
 * window.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 *  The debug environment view that is shown if we are in developer mode.
 */
class EnvironmentInfoView constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : BaseEnvironmentInfoView(context, attributeSet) {

    private val binding = EnvironmentInfoViewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var environmentManager: EnvironmentManager

    init {
        if(!AppInfo.isDebugModeEnabled) {
            throw IllegalStateException("Not in Developer Mode")
        }

        // Hides this view and all its children from accessibility services.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.environmentText.text = listOf(
            environmentManager.userPoolId,
            environmentManager.environmentName,
            environmentManager.apiVersion
        ).joinToString(" \u2022 ") { it.replace("https://", "") }
    }
}
