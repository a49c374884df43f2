/*
 * Shows or hides a home-screen button from a view model's state and turns its side effects into
 * activity launches for check-in or boarding passes. Binding happens once the view is attached to
 * a window, because the lifecycle and view model store owners are looked up from the view tree.
 * States drive visibility and the click handler, and side effects start the matching activity.
 */
package com.ba.mobile.ui.module.home.checkinboardingpassbutton

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.ActionDestination
import unnamed.CheckInBoardingPassHomeButtonBinding
import unnamed.DebouncedClickListener
import unnamed.LaunchIntentFactory
import unnamed.observe

class CheckInBoardingPassHomeButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only inside bindViewModel when both owners are found, so reading it before the view
     * is attached throws.
     */
    lateinit var viewModel: CheckInBoardingPassButtonViewModel

    init {
        // Inflates the layout with this LinearLayout as the parent and attaches it straight away.
        CheckInBoardingPassHomeButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun showButton(state: CheckInBoardingPassButtonViewModel.State.Visible) {
        visibility = View.VISIBLE
        // Each Visible state installs a new listener that replaces the old one, so a click always
        // calls the callback of the latest rendered state.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                state.manageCheckInAndBoardingPassesClicked()
            }
        })
    }

    private fun bindViewModel() {
        // These lookups only find owners once the view is in an attached hierarchy, which is why
        // onAttachedToWindow calls this method.
        val owner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()

        // If either owner is missing, nothing is observed and the view keeps whatever visibility
        // it was inflated with.
        if (lifecycleOwner != null && owner != null) {
            viewModel = ViewModelProvider(owner)[CheckInBoardingPassButtonViewModel::class.java]

            viewModel.observe(
                owner = lifecycleOwner,
                renderState = ::renderState,
                applySideEffect = ::handleSideEffect
            )
        }
    }

    private fun handleSideEffect(sideEffect: CheckInBoardingPassButtonViewModel.SideEffect) {

        when (sideEffect) {
            is CheckInBoardingPassButtonViewModel.SideEffect.CheckInEffect -> {
                // Check-in goes through LaunchIntentFactory, and the effect's url is passed as the
                // destination's parameterString.
                context.startActivity(
                    LaunchIntentFactory.getInstance().createIntent(
                        launchIntent = ActionDestination.CheckInDestination(
                            parameterString = sideEffect.url,
                            bookingReference = sideEffect.bookingReference,
                            flightId = sideEffect.flightId,
                        ),
                        context = context
                    )
                )
            }

            is CheckInBoardingPassButtonViewModel.SideEffect.BoardingPassEffect -> {
                // Boarding passes open ManageBoardingPassActivity directly, with the flight id and
                // booking reference as extras.
                context.startActivity(
                    Intent(context, ManageBoardingPassActivity::class.java).apply {
                        putExtra(IntentExtraEnum.FLIGHT_ID.key, sideEffect.flightId)
                        putExtra(
                            IntentExtraEnum.BOOKING_REFERENCE.key,
                            sideEffect.bookingReference
                        )
                    }
                )
            }
        }
    }

    private fun renderState(state: CheckInBoardingPassButtonViewModel.State) {
        when (state) {
            is CheckInBoardingPassButtonViewModel.State.NotVisible -> {
                // GONE also removes the button's space from the layout.
                visibility = View.GONE
            }

            is CheckInBoardingPassButtonViewModel.State.Visible -> {
                showButton(state)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding runs after super so that the view tree owners can be found.
        bindViewModel()
    }
}
