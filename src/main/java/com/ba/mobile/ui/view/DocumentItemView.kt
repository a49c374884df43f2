/*
 * Row that shows a document heading with one of three statuses: completed, warning or no document.
 * setDocumentStatus dispatches to the matching method. Completed shows a tick, greys the document
 * icon and removes any click callback. Warning shows an exclamation mark, restores the icon's
 * colour and runs the caller's callback on click. No document hides all four views but keeps the
 * last status text, which getDocumentStatus still returns.
 */
package com.ba.mobile.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import unnamed.ColorRes2
import unnamed.DocumentDisplayMode
import unnamed.DocumentItemViewBinding
import unnamed.DrawableIds
import unnamed.StringIds

@StabilityInferred(parameters = 0)
class DocumentItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleRes) {

    /**
     * Inflated with attachToParent true, so heading, statusText, statusIcon and documentIcon are
     * children of this row.
     */
    private val binding: DocumentItemViewBinding =
        DocumentItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set heading text to display
     */
    fun setHeadingText(text: String) {
        binding.heading.text = text
    }

    fun showCompletedDocument() {
        binding.statusText.text = context.getString(StringIds.all_completed)
        binding.heading.isVisible = true
        binding.statusText.isVisible = true
        binding.documentIcon.isVisible = true
        binding.statusIcon.apply {
            isVisible = true
            setImageResource(DrawableIds.dl_ic_completed_tick)
        }
        // The SRC_IN tint greys the icon. setDocumentWarning clears it, so switching from
        // completed to warning restores the original colours.
        binding.documentIcon.setColorFilter(
            context.getColor(ColorRes2.dl_grey_50),
            PorterDuff.Mode.SRC_IN
        )
        // Clears any callback left by an earlier warning state.
        setOnClickListener(null)
    }

    private fun setDocumentWarning(onClicked: () -> Unit) {
        binding.statusText.text = context.getString(StringIds.details_required)
        binding.heading.isVisible = true
        binding.statusText.isVisible = true
        binding.documentIcon.isVisible = true
        binding.statusIcon.apply {
            isVisible = true
            setImageResource(DrawableIds.dl_ic_exclamation)
        }
        binding.documentIcon.clearColorFilter()
        // A new lambda is installed on each call, replacing the previous callback.
        setOnClickListener { onClicked() }
    }

    fun setDocumentStatus(documentStatus: DocumentDisplayMode, onClicked: () -> Unit) {
        // The when covers all three DocumentDisplayMode values; onClicked is used only in the
        // warning case.
        when (documentStatus) {
            DocumentDisplayMode.DISPLAY_COMPLETED_DOCUMENT -> showCompletedDocument()
            DocumentDisplayMode.DISPLAY_WARNING_DOCUMENT -> setDocumentWarning(onClicked)
            DocumentDisplayMode.DISPLAY_NO_DOCUMENT -> showNoDocument()
        }
    }

    fun getDocumentStatus(): String {
        // Returns the completed or details-required string. After showNoDocument it returns the
        // text of the previous state, and before any state is set it returns the layout's initial
        // text.
        return binding.statusText.text.toString()
    }

    fun showNoDocument() {
        binding.heading.isVisible = false
        binding.statusText.isVisible = false
        binding.statusIcon.isVisible = false
        binding.documentIcon.isVisible = false
        // An empty listener, not null, replaces any warning callback, so taps on the hidden row do
        // nothing.
        setOnClickListener { /* No document */ }
    }
}
