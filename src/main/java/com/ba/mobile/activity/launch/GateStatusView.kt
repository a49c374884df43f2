/*
 * Displays a gate number and gate status taken from GateStatusViewModel states, and hides itself
 * on Hidden. The view model is fetched and observed on every window attach. getStateFlow only
 * forwards to the view model's refreshData, so it relies on a successful attach having run first.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.GateStatusBinding
import unnamed.GateStatusViewModel
import unnamed.observe

class GateStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * The inflated layout is added under this ConstraintLayout when the view is constructed.
     */
    val binding = GateStatusBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var viewModel: GateStatusViewModel

    private fun renderState(state: GateStatusViewModel.State) {
        when (state) {
            is GateStatusViewModel.State.Visible -> showContent(state)
            GateStatusViewModel.State.Hidden -> visibility = GONE
        }
    }

    private fun showContent(state: GateStatusViewModel.State.Visible) {
        binding.gateNumberText.text = state.gateNumber
        binding.gateStatusText.text = state.gateStatus
        // Visibility is set after both texts, so the view turns visible only once the new values
        // are in place.
        visibility = VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = this.findViewTreeViewModelStoreOwner()
        val lifecycleOwner = this.findViewTreeLifecycleOwner()

        // Without both owners the view renders nothing and keeps its current visibility.
        if (lifecycleOwner == null || viewModelStoreOwner == null) {
            return
        }

        viewModel =
            ViewModelProvider(viewModelStoreOwner).get(GateStatusViewModel::class.java)

        viewModel.observe(
            lifecycleOwner,
            onState = ::renderState
        )
    }

    /**
     * viewModel is lateinit, so a call before observeViewModel has assigned it (before attach, or
     * when an owner was missing) throws UninitializedPropertyAccessException.
     */
    fun getStateFlow() = viewModel.refreshData()
}
