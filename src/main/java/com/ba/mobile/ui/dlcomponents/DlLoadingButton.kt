/*
 * Button that shows either its text or a progress bar in the same frame. XML attributes are read
 * during construction, but the child views exist only after onFinishInflate. That method inflates
 * the layout, binds the text view and progress bar, then calls updateButton. Until then, changes
 * to text or showProgress are only stored, and they take effect at that refresh.
 */
package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import unnamed.LayoutIds
import unnamed.ResourceStyleables
import unnamed.ViewIds

class DlLoadingButton(context: Context, val attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var textView: TextView? = null
    private var progressBar: ProgressBar? = null

    var text: String? = null

    /**
     * Sets the visibility of progress content.
     */
    var showProgress: Boolean = false
        set(value) {
            field = value
            // Before bindViews runs, textView is null and this refresh does nothing.
            updateButton()
        }

    init {
        applyAttributes(attrs)
    }

    /**
     * Applies attributes specified in XML.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.DlLoadingButton)
            for (i in 0 until typedArray.indexCount) {
                val attr = typedArray.getIndex(i)
                when (attr) {
                    ResourceStyleables.DlLoadingButton_text -> {
                        val resId = typedArray.getResourceId(attr, 0)
                        // A resource reference is resolved to its string; otherwise the literal
                        // attribute text is used, and the result is null if neither exists.
                        text = resId.takeIf { it != 0 }?.let { typedArray.resources.getString(it) }
                            ?: typedArray.getText(attr)?.toString()
                    }

                    ResourceStyleables.DlLoadingButton_showProgressBar -> showProgress =
                        typedArray.getBoolean(attr, false)
                }
            }
            typedArray.recycle()
        }
    }

    /**
     * Updates the button's state and layout based on properties.
     */
    fun updateButton() {
        textView?.apply {
            this@DlLoadingButton.text?.let {
                // Text is parsed as HTML, so markup in the string is rendered, not shown as
                // characters.
                this.text = HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            // This sits inside the textView block, so progress visibility is also skipped while
            // the views are unbound.
            setProgressVisibility(showProgress)
        }
    }

    /**
     * Binds views from its layout.
     */
    fun bindViews() {
        textView = findViewById(ViewIds.buttonText)
        progressBar = findViewById(ViewIds.progressBar)
    }

    /**
     * Inflates the button layout into the current view.
     */
    fun inflateLayout() {
        // Skips inflation when children already exist, which avoids adding a second copy of the
        // layout.
        if (childCount == 0) {
            LayoutInflater.from(context)
                .inflate(LayoutIds.dl_spinner_button, this, true)
        }
    }

    /**
     * Sets the visibility of progress indicators based on the show progress.
     */
    fun setProgressVisibility(show: Boolean) {
        // INVISIBLE keeps the hidden view's space, so the button size stays the same when
        // toggling.
        textView?.visibility = if (show) View.INVISIBLE else View.VISIBLE
        progressBar?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflateLayout()
        bindViews()
        updateButton()
    }

    override fun setEnabled(enabled: Boolean) {
        // The inner text view gets the state too, because it is the view that receives clicks.
        textView?.isEnabled = enabled
        super.setEnabled(enabled)
    }

    /**
     * Sets the on click listener for the button element.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // The listener is attached to the text view, not this frame, so a call made before
        // onFinishInflate has no effect.
        textView?.setOnClickListener(onClickListener)
    }
}
