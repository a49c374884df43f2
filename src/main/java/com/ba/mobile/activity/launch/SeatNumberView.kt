/*
 * Shows the seat number held in SeatViewModel state. When the view is attached, it finds the view
 * tree's ViewModelStoreOwner and LifecycleOwner, gets the SeatViewModel from that store and
 * observes its state. renderState hides the view when the seat text is empty; otherwise it sets
 * the text and makes the view visible.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.SeatNumberViewBinding
import unnamed.SeatViewModel
import unnamed.observe

class SeatNumberView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    val binding = SeatNumberViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only when both owners are found; reading state before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SeatViewModel

    private fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // If either owner is missing, nothing is observed and the view keeps its inflated
        // visibility.
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // Views sharing the same store owner get the same SeatViewModel instance.
            viewModel = ViewModelProvider(viewModelStoreOwner).get(SeatViewModel::class.java)
            viewModel.observe(lifecycleOwner, onState = ::renderState)
        }
    }

    private fun renderState(state: SeatViewModel.State) {
        when (state.seat.text.isNotEmpty()) {
            true -> showSeatNumber(state)
            false -> visibility = View.GONE
        }
    }

    private fun showSeatNumber(state: SeatViewModel.State) {
        binding.seatNumber.text = state.seat.text
        visibility = View.VISIBLE
    }

    /**
     * Reads the flow's current value directly, independent of what renderState last drew.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    val state
        get() = viewModel.container.stateFlow.value

    /**
     * View tree owners are only reachable once the view is attached, and each reattachment
     * registers a new observation.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }
}
