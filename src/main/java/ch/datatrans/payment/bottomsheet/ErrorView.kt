/*
 * Vertical, horizontally centred panel that inflates its own layout and shows one error: a title
 * from a string resource, a message from a LabelProvider, and a button labelled retry or OK that
 * runs the caller's action. Each showError call replaces the texts and the click listener, then
 * fades the view in.
 */
package ch.datatrans.payment.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

import ch.datatrans.payment.R

import unnamed.LabelProvider

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val messageView: TextView
    private val actionButton: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.dtpl_error_view, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        titleView = findViewById(R.id.title)
        messageView = findViewById(R.id.message)
        actionButton = findViewById(R.id.button)
    }

    fun showError(@StringRes titleRes: Int, message: LabelProvider, isRetryButton: Boolean, buttonAction: () -> Unit) {
        titleView.setText(titleRes)
        // Posted so the focus event is sent on a later pass of the UI thread, after the new title
        // text is set, letting screen readers announce it.
        titleView.post { announceTitle() }
        messageView.text = message.getLabel(messageView.context)
        actionButton.setText(if (isRetryButton) R.string.datatrans_sdk_error_alert_retry else R.string.datatrans_sdk_error_alert_ok)
        actionButton.setOnClickListener { buttonAction() }
        // Resetting alpha to 0 first makes every call fade in again, even when the view is already
        // visible.
        alpha = 0f
        animate().alpha(1f)
    }

    private fun announceTitle() {
        titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
