/*
 * Shows the barcode card screen and sends its exits through the view model. The binding delegate
 * supplies the view, and onViewCreated then wires the toolbar to the drawer menu, subscribes to
 * side effects for the view's lifecycle, hands back presses to the view model and sets
 * accessibility focus. A close side effect finishes the hosting activity with no close animation.
 */
package com.ba.mobile.activity.account.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.barcode.presentation.BarcodeCardViewModel
import unnamed.BarcodeCardBinding
import dagger.hilt.android.AndroidEntryPoint
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.StringResourceIds
import unnamed.addBackPressedCallback
import unnamed.observe
import unnamed.openDrawerMenu

/**
 * Fragment that displays the barcode card with accessibility support.
 */
@AndroidEntryPoint
class BarcodeCardFragment : Hilt_BarcodeCardFragment() {
    val binding by FragmentViewBindingDelegate(this, BarcodeCardBinding::inflate)
    val viewModel by viewModels<BarcodeCardViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater and container are unused because the binding delegate inflates the layout.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }
        binding.toolbar.title = this.getString(StringResourceIds.nav_my_account)
        // Using viewLifecycleOwner ties the subscription to the fragment's view, so side effects
        // stop arriving once the view is destroyed.
        viewModel.observe(viewLifecycleOwner, onSideEffect = ::handleSideEffect)
        // Back presses do not pop the fragment directly; they call onCloseButton on the view
        // model.
        addBackPressedCallback { viewModel.onCloseButton() }

        setupAccessibility()
    }

    /**
     * Sets up keyboard focus.
     * Requests focus on the barcode card for TalkBack navigation and makes contentLayout
     * important for accessibility and focusable.
     */
    fun setupAccessibility() {
        // Focus is requested once the view has been attached and laid out
        binding.barcodeCardView.post {
            binding.barcodeCardView.requestFocus()
            binding.barcodeCardView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        binding.contentLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.contentLayout.isFocusable = true
    }

    fun handleSideEffect(sideEffect: BarcodeCardViewModel.SideEffect) {
        when (sideEffect) {
            is BarcodeCardViewModel.SideEffect.CloseSideEffect -> {
                // Passing 0 for both animations to overrideActivityTransition removes the closing
                // animation of the finished activity.
                requireActivity().finish()
                requireActivity()
                    .overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_CLOSE,
                        0,
                        0,
                    )
            }
        }
    }
}
