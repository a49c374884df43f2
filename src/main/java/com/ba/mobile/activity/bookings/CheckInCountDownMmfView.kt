/*
 * Custom view that shows a check-in countdown text from a CheckInCountDownViewModel. On each
 * attach to a window, it fetches the ViewModel through the view tree's store owner and observes
 * its state. Visible shows the view with the given text, and Empty collapses it to GONE.
 */
package com.ba.mobile.activity.bookings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.CheckInCountDownViewModel
import unnamed.CheckInCountDownMmfBinding
import unnamed.observe

class CheckInCountDownMmfView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private lateinit var viewModel: CheckInCountDownViewModel
    val binding = CheckInCountDownMmfBinding.inflate(LayoutInflater.from(context), this, true)

    private fun renderState(state: CheckInCountDownViewModel.State) {
        when (state) {
            is CheckInCountDownViewModel.State.Visible -> {
                visibility = VISIBLE
                // The text is only updated on Visible states; Empty hides the view but leaves the
                // last text in place.
                binding.countDownText.text = state.countDownText
            }
            CheckInCountDownViewModel.State.Empty -> {
                visibility = GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }

    private fun bindViewModel() {
        val lifecycleOwner = findViewTreeLifecycleOwner()
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()

        // When either owner is missing, observation is skipped for this attach.
        if (viewModelStoreOwner != null && lifecycleOwner != null) {
            viewModel = ViewModelProvider(viewModelStoreOwner)[CheckInCountDownViewModel::class.java]
            viewModel.observe(
                lifecycleOwner = lifecycleOwner,
                onState = ::renderState,
            )
        }
    }
}
