/*
 * Puts a boarding pass button on the home screen whose visibility and click action come from
 * CheckInBoardingPassButtonViewModel. The layout is inflated at construction. When the view is
 * attached to a window, bindViewModel finds the ViewModel through the view tree and subscribes
 * renderState and handleSideEffect to it via ViewModelCollector. State decides whether the button
 * shows and what a click does. Side effects open the boarding pass screen in one of two ways: an
 * explicit Intent carrying a flight id and booking reference, or an IntentRouter route built from
 * a booking reference and passenger names.
 */
package com.ba.mobile.ui.module.home.checkinboardingpassbutton

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.AppRoute
import unnamed.CheckInBoardingPassButtonBinding
import unnamed.IntentRouter
import unnamed.ViewModelCollector

class CheckInBoardingPassButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only inside bindViewModel after both owners are found, and read only right after
     * that assignment, so a view that never binds never touches it.
     */
    private lateinit var viewModel: CheckInBoardingPassButtonViewModel

    init {
        // Passing true attaches the inflated layout as children of this LinearLayout, so no
        // addView call is needed.
        CheckInBoardingPassButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Binding waits for attach because view tree owners can only be found once the view sits in an
     * attached hierarchy. Each re-attach binds again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }

    fun bindViewModel() {
        val viewModelOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // If either owner is missing, nothing is bound and the view keeps whatever visibility it
        // had.
        if (lifecycleOwner != null && viewModelOwner != null) {
            // ViewModelProvider returns the owner's existing instance for this class, so views
            // under the same owner share one ViewModel.
            viewModel = ViewModelProvider(viewModelOwner).get(CheckInBoardingPassButtonViewModel::class.java)

            ViewModelCollector.bind(
                viewModel = viewModel,
                lifecycleOwner = lifecycleOwner,
                onStateChanged = ::renderState,
                onSideEffect = ::handleSideEffect
            )
        }
    }

    private fun renderState(state: CheckInBoardingPassButtonViewModel.State) {
        // NotVisible collapses the view completely. Visible shows it and replaces the click listener
        // with one that captures this state.
        when (state) {
            is CheckInBoardingPassButtonViewModel.State.NotVisible -> visibility = GONE
            is CheckInBoardingPassButtonViewModel.State.Visible -> showAction(state)
        }
    }

    private fun handleSideEffect(sideEffect: CheckInBoardingPassButtonViewModel.SideEffect) {
        when (sideEffect) {
            is CheckInBoardingPassButtonViewModel.SideEffect.OpenBoardingPass -> {
                val intent = Intent(context, ManageBoardingPassActivity::class.java).apply {
                    putExtra(IntentExtraEnum.FLIGHT_ID.key, sideEffect.flightId)
                    putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, sideEffect.bookingReference)
                }
                context.startActivity(intent)
            }
            is CheckInBoardingPassButtonViewModel.SideEffect.OpenBoardingPassForBooking -> {
                val intent = IntentRouter.instance().intentFor(
                    AppRoute.ManageBoardingPass(
                        bookingReference = sideEffect.bookingReference,
                        firstName = sideEffect.firstName,
                        lastName = sideEffect.lastName
                    ),
                    context
                )
                context.startActivity(intent)
            }
        }
    }

    private fun showAction(state: CheckInBoardingPassButtonViewModel.State.Visible) {
        visibility = VISIBLE
        // Each Visible state installs a new listener that replaces the previous one, so a click
        // always runs the onClick of the most recent state.
        setOnClickListener(ViewClickListener(state))
    }
}
