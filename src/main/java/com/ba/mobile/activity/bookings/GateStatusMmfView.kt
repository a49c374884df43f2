/*
 * Shows the gate number and gate status of a flight as a custom view driven by a
 * GateStatusViewModel. On attach, the view gets the view model from the view-tree store owner and
 * registers renderState as its state callback. renderState hides the view for Hidden, or fills
 * both texts and shows the view for Visible. refreshData forwards to the view model, so that
 * binding must already exist.
 */
package com.ba.mobile.activity.bookings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import unnamed.GateStatusMmfBinding
import unnamed.GateStatusViewModel
import unnamed.observe

@StabilityInferred(parameters = 0)
class GateStatusMmfView(context: Context, attrs: AttributeSet?): ConstraintLayout(context,attrs) {
    val binding = GateStatusMmfBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned only when both view-tree owners are found on attach.
     */
    private lateinit var viewModel: GateStatusViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }

    fun refreshData() = viewModel.refreshData()

    fun renderState(state: GateStatusViewModel.State){
        when(state) {
            is GateStatusViewModel.State.Visible -> {
                renderVisible(state)
            }
           // Hidden keeps the last gate texts in the binding; only visibility changes.
           GateStatusViewModel.State.Hidden -> visibility = GONE
        }
    }

    private fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()

        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // Without either owner nothing is bound; this lookup runs again on every attach.
            with(ViewModelProvider(viewModelStoreOwner)) {
                viewModel = get(GateStatusViewModel::class.java)
                viewModel.observe(lifecycleOwner, onState = ::renderState)
            }
        }
    }

    fun renderVisible(state: GateStatusViewModel.State.Visible) {
        binding.gateNumber.text = state.gateNumber
        binding.gateStatus.text = state.gateStatus
        // Set after the texts, so a view hidden by an earlier Hidden state is shown again with
        // fresh values.
        visibility = VISIBLE
    }
}
