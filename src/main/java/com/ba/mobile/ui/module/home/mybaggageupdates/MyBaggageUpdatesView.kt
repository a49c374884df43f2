/*
 * Shows a baggage-tracking entry on the home screen that follows BaggageUpdatesViewModel. On
 * window attach it gets the view model from the view-tree store owner and observes both state and
 * side effects. A Visible state shows the view and wires the button to the state's onClick; Idle
 * hides the view. The view model answers with a NavigateToBagPage effect, and the view turns its
 * flight info into a BaggageReceiptActivity launch.
 */
package com.ba.mobile.ui.module.home.mybaggageupdates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.baggage.ui.BaggageReceiptActivity
import unnamed.BaggageUpdatesViewModel
import unnamed.BaggageUpdatesViewModel.BaggageUpdatesEffect.NavigateToBagPage
import unnamed.BaggageUpdatesViewModel.BaggageUpdatesState.Idle
import unnamed.BaggageUpdatesViewModel.BaggageUpdatesState.Visible
import unnamed.BaseView
import unnamed.DebouncedClickListener
import unnamed.MyBaggageUpdatesBinding
import unnamed.observe

@StabilityInferred(parameters = 0)
class MyBaggageUpdatesView(context: Context, attrs: AttributeSet?) : BaseView(context, attrs) {

    val binding: MyBaggageUpdatesBinding = MyBaggageUpdatesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays unset if either view-tree owner is missing at attach.
     */
    lateinit var viewModel: BaggageUpdatesViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachViewModel()
    }

    private fun attachViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // Without both owners nothing is observed and the view keeps its inflated visibility.
        if (lifecycleOwner == null || viewModelStoreOwner == null) return
        viewModel = ViewModelProvider(viewModelStoreOwner)[BaggageUpdatesViewModel::class.java]
        viewModel.observe(
            lifecycleOwner = lifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect
        )
    }

    fun renderState(state: BaggageUpdatesViewModel.BaggageUpdatesState) {
        when (state) {
            is Visible -> {
                visibility = VISIBLE
                // The listener is replaced on each Visible render, so a tap runs the newest
                // state's onClick.
                setUpOnClick(state)
            }

            Idle -> visibility = GONE
        }
    }

    private fun setUpOnClick(state: Visible) {
        // The click reaches the state through DebouncedClickListener's onDebouncedClick and not
        // through onClick directly.
        binding.openBaggageTrackingButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                state.onClick.invoke()
            }
        })
    }

    /**
     * NavigateToBagPage is the only effect handled here.
     */
    fun handleSideEffect(effect: BaggageUpdatesViewModel.BaggageUpdatesEffect) {
        when (effect) {
            is NavigateToBagPage -> {
                openBaggageReceipt(effect)
            }
        }
    }

    /**
     * Passes the effect's baggageFlightInfo to BaggageReceiptActivity.createIntent and starts it
     * from the view's context.
     */
    fun openBaggageReceipt(effect: NavigateToBagPage) {
        context.startActivity(
            BaggageReceiptActivity.createIntent(
                context = context,
                baggageFlightInfo = effect.baggageFlightInfo
            )
        )
    }
}
