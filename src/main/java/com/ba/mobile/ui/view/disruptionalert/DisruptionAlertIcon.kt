/*
 * Shows a centered, circle-backed alert badge that is visible only while the view is enabled and
 * its count is above zero. Counts come from the injected use case's integer flow, which is
 * collected in a coroutine tied to window attachment. Each value is applied on the main thread to
 * alertCount, which recomputes visibility, and is then passed to onAlertCountUpdated.
 */
package com.ba.mobile.ui.view.disruptionalert

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DrawableRes2
import unnamed.FeatureFlags
import unnamed.LatestDisruptionAlertUseCase
import unnamed.StyleIds

@AndroidEntryPoint
class DisruptionAlertIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : Hilt_DisruptionAlertIcon(context, attrs, defStyleAttr) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var latestDisruptionAlerts: LatestDisruptionAlertUseCase

    /**
     * The setter recomputes visibility on every assignment, so with the view enabled a count of 3
     * shows the badge and 0 hides it.
     */
    var alertCount: Int = 0
        set(value) {
            field = value
            updateVisibility()
        }

    /**
     * Called on the main thread with each emitted count, after alertCount has already been
     * updated.
     */
    var onAlertCountUpdated: ((count: Int) -> Unit)? = null

    init {
        setTextAppearance(StyleIds.DL_Text_Alert)
        gravity = Gravity.CENTER
        setBackgroundResource(DrawableRes2.dl_alert_circle)

        // In the layout editor the flow is not collected, and visibility is left as inflated.
        if (!isInEditMode) {
            observeDisruptedFlightCount()
            // Visibility is applied now if already attached; otherwise it is applied once on the
            // first attach by a listener that removes itself.
            if (isAttachedToWindow) updateVisibility() else {
                addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        updateVisibility()
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit

                })
            }
        }
    }

    private fun observeDisruptedFlightCount() {
        var job: Job? = null
        // Collection runs on Dispatchers.Default, and each value is switched to Main so that view
        // properties are changed on the UI thread.
        fun launchJob() = CoroutineScope(Dispatchers.Default).launch {
            latestDisruptionAlerts.integerFlow().collect { alertCount ->
                withContext(Dispatchers.Main) {
                    this@DisruptionAlertIcon.alertCount = alertCount
                    onAlertCountUpdated?.invoke(alertCount)
                }
            }
        }
        if (isAttachedToWindow) job = launchJob() else {
            // This listener stays registered, so each attach starts a new collection stored in job
            // and each detach cancels the current one.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    job = launchJob()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    job?.cancel()
                }

            })
        }
        // When the view is already attached, job holds the direct launch above, and this one-shot
        // listener cancels it on the first detach.
        if (!isAttachedToWindow) job?.cancel() else addOnAttachStateChangeListener(object :
            OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                job?.cancel()
            }

        })
    }

    private fun updateVisibility() {
        // Both conditions are needed: a disabled icon with a count of 5 is still GONE.
        visibility = if (isEnabled && alertCount > 0) VISIBLE else GONE
    }

    /**
     * Visibility is re-evaluated whenever the enabled state changes, not only when the count
     * changes.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateVisibility()
    }
}
