/*
 * Inflates its own binding and, once attached to a window, gets RightToFlyHomeViewModel from the
 * view tree's store owner and observes it with the tree's lifecycle owner. Each state shows or
 * hides the view. A visible state sets a click listener that sends that state's rightToFlyData
 * back to the view model. The view model answers with a side effect, which the view turns into
 * starting RightToFlyActivity.
 */
package com.ba.mobile.righttofly.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.righttofly.databinding.RightToFlyHomeViewBinding
import unnamed.RightToFlyHomeViewModel
import unnamed.RightToFlyHomeViewModel.SideEffect
import unnamed.RightToFlyHomeViewModel.State
import com.ba.mobile.righttofly.ui.RightToFlyActivity
import unnamed.observe

class RightToFlyHomeView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: RightToFlyHomeViewBinding =
        RightToFlyHomeViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned only in bindViewModel; the click listener that reads it is set from renderState,
     * which is reached only after observe is called.
     */
    private lateinit var viewModel: RightToFlyHomeViewModel

    // The view model is only bound once both tree owners are available.
    private fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        // The provider is keyed to the store owner, so views sharing that owner get the same
        // instance.
        viewModel = ViewModelProvider(viewModelStoreOwner)[RightToFlyHomeViewModel::class.java]
        viewModel.observe(
            lifecycleOwner = lifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect,
        )
    }

    private fun setUpOnClick(state: State.Visible) {
        // Each visible state replaces the previous listener, so a click always sends the latest
        // state's data.
        setOnClickListener { viewModel.onButtonClicked(rightToFlyData = state.rightToFlyData) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so detaching and reattaching calls observe again.
        bindViewModel()
    }

    fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is SideEffect.NavigateToRightToFlyActivity -> launchActivity(sideEffect)
        }
    }

    fun launchActivity(sideEffect: SideEffect.NavigateToRightToFlyActivity) {
        context.startActivity(
            RightToFlyActivity.createIntent(
                context = context,
                rightToFlyData = sideEffect.rightToFlyData,
            )
        )
    }

    fun renderState(state: State) {
        when (state) {
            is State.Visible -> {
                visibility = VISIBLE
                setUpOnClick(state)
            }

            State.NotVisible -> {
                visibility = GONE
            }
        }
    }
}
