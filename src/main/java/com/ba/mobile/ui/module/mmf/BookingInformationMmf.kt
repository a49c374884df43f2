/*
 * Shows booking details in a view backed by a BookingInformationViewModel. On attach, the view
 * gets the view model from the nearest view-tree owners and observes its state. Visible state
 * fills the text fields and badge; Hidden collapses the view.
 */
package com.ba.mobile.ui.module.mmf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.BaseBookingInformationView
import unnamed.BookingInformationMmfBinding
import unnamed.BookingInformationViewModel
import unnamed.BookingInformationViewModel.State
import unnamed.observe

class BookingInformationMmf @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : BaseBookingInformationView(context, attrs) {

    val binding = BookingInformationMmfBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only in bindViewModel when both owners are found, so refresh works only after the view
     * is attached inside such owners.
     */
    private lateinit var viewModel: BookingInformationViewModel

    private fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // ViewModelProvider returns one instance per store owner and class, so other views
            // under the same owner share this state.
            viewModel = ViewModelProvider(viewModelStoreOwner)[BookingInformationViewModel::class.java]
            viewModel.observe(lifecycleOwner, onState = ::renderState)
        }
    }

    override fun refresh() = viewModel.refresh()

    fun renderState(state: State) {
        when(state) {
            is State.Visible -> renderLoaded(state)
            State.Hidden -> visibility = GONE
        }
    }

    fun renderLoaded(state: State.Visible) {
        binding.titleText.text = state.title
        binding.subtitleText.text = state.subtitle
        binding.descriptionText.text = state.description
        binding.detailsText.text = state.details
        binding.footerText.text = state.footer
        // The let block yields Unit rather than null, so hideBadge runs only when badgeCount is
        // null. For example, a count of 3 shows "3" and makes the badge visible.
        state.badgeCount?.toInt()?.let {
            binding.badgeCountText.text = it.toString()
            binding.badgeView.visibility = VISIBLE
        } ?: hideBadge()
        visibility = VISIBLE
    }

    private fun hideBadge() {
        binding.badgeView.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }
}
