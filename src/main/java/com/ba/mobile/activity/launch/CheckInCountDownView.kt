/*
 * A compound view that shows a check-in countdown text driven by CheckInCountDownViewModel. Once
 * attached, it finds the view tree's owners, gets the view model held there, and observes only its
 * state. Empty hides the view, and Visible shows it and sets the countdown text.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.CheckInCountDownViewModel
import unnamed.CountDownViewBinding
import unnamed.observe

class CheckInCountDownView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding = CountDownViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only when both owners are found during attach.
     */
    private lateinit var viewModel: CheckInCountDownViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val viewTreeLifecycleOwner = findViewTreeLifecycleOwner()

        // With either owner missing, nothing is observed and the view keeps its inflated look.
        if (viewTreeLifecycleOwner != null && viewModelStoreOwner != null) {

            viewModel = ViewModelProvider(viewModelStoreOwner)[CheckInCountDownViewModel::class.java]
            viewModel.observe(
                lifecycleOwner = viewTreeLifecycleOwner,
                onState = ::renderState
            )
        }
    }

    private fun renderState(state: CheckInCountDownViewModel.State) {
        with(binding) {
            when (state) {

                // Only the visibility changes here; the last countdown text stays set while the
                // view is hidden.
                CheckInCountDownViewModel.State.Empty -> setVisibility(View.GONE)

                is CheckInCountDownViewModel.State.Visible -> {
                    setVisibility(View.VISIBLE)
                    countDownText.text = state.countDownText
                }
            }
        }
    }
}
