/*
 * Shows a check-in or boarding-pass button whose visibility and click behaviour come from
 * CheckInBoardingPassButtonViewModel. When the view is attached to a window, it looks up the view
 * tree's ViewModelStoreOwner and LifecycleOwner, fetches the view model from them and starts
 * observing it. Each State either hides the view or shows it with a click handler that calls back
 * into the view model. Side effects from the view model then start either the check-in flow or
 * ManageBoardingPassActivity.
 */
package com.ba.mobile.ui.module.mmf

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
import com.ba.mobile.ui.module.home.checkinboardingpassbutton.CheckInBoardingPassButtonViewModel
import com.ba.mobile.ui.module.home.checkinboardingpassbutton.CheckInBoardingPassButtonViewModel.SideEffect
import com.ba.mobile.ui.module.home.checkinboardingpassbutton.CheckInBoardingPassButtonViewModel.State
import unnamed.ActionDestination
import unnamed.CheckInBoardingPassButtonMmfBinding
import unnamed.DebouncedClickListener
import unnamed.LaunchIntentFactory
import unnamed.observe

class CheckInBoardingPassButtonMmfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // LinearLayout; the binding object itself is not kept.
        CheckInBoardingPassButtonMmfBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var viewModel: CheckInBoardingPassButtonViewModel

    /**
     * Runs on every attach. If either owner is missing, nothing is bound and viewModel stays
     * unset.
     */
    fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // ViewModelProvider returns the instance the store owner already holds, so later
            // attaches reuse the same view model instead of creating a new one.
            viewModel = ViewModelProvider(viewModelStoreOwner)[CheckInBoardingPassButtonViewModel::class.java]
            viewModel.observe(lifecycleOwner, renderState = ::renderState, handleSideEffect = ::handleSideEffect)
        }
    }

    fun renderState(state: CheckInBoardingPassButtonViewModel.State) {
        when (state) {
            is State.NotVisible -> visibility = GONE
            is State.Visible -> showButton(state)
        }
    }

    fun showButton(state: State.Visible) {
        visibility = VISIBLE
        // Each Visible state replaces the listener, so a click always runs the latest state's
        // callback. Debouncing drops rapid repeat taps.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The click only notifies the view model. Navigation comes back through
                // handleSideEffect.
                val View: () -> Unit = state.manageCheckInAndBoardingPassesClicked
                View()
            }
        })
    }

    /**
     * Check-in builds its intent through LaunchIntentFactory with the URL, booking reference and
     * flight id. The boarding pass path opens ManageBoardingPassActivity directly, keying its
     * extras by IntentExtraEnum.
     */
    fun handleSideEffect(sideEffect: CheckInBoardingPassButtonViewModel.SideEffect) {
        when (sideEffect) {
            is SideEffect.CheckInEffect -> {
                LaunchIntentFactory.getInstance().createIntent(
                    launchIntent = ActionDestination.CheckInDestination(
                        sideEffect.url,
                        sideEffect.bookingReference,
                        sideEffect.flightId
                    ),
                    context = context
                ).apply {
                    // The intent from the factory is started at once with the view's context.
                    context.startActivity(this)
                }
            }

            is SideEffect.BoardingPassEffect -> {
                val intent = Intent(context, ManageBoardingPassActivity::class.java).apply {
                    // The flight id and booking reference are stored under IntentExtraEnum keys,
                    // so the receiving activity has to read them back with those same keys.
                    putExtra(IntentExtraEnum.FLIGHT_ID.key, sideEffect.flightId)
                    putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, sideEffect.bookingReference)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding waits until attach because the view tree owners are found through the parent
        // hierarchy, which exists only once the view is in a window.
        bindViewModel()
    }
}
