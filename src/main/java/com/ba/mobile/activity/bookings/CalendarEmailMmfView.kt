/*
 * Custom view that shows add-to-calendar and share-flight buttons for a booking, driven by a
 * CalendarEmailViewModel. When attached to a window, it looks up the ViewModel through the view
 * tree's store owner and observes it. States toggle visibility and rewire the buttons, while side
 * effects launch the share chooser or the calendar sync. The buttons only forward taps to
 * callbacks carried in the state, so the ViewModel decides what each tap leads to.
 */
package com.ba.mobile.activity.bookings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.flightbookings.calendarEmail.presentation.CalendarEmailSideEffect
import com.ba.mobile.flightbookings.calendarEmail.presentation.CalendarEmailViewModel
import com.ba.mobile.flightbookings.calendarEmail.presentation.CalendarEmailViewState
import unnamed.BaseMmfView
import unnamed.BookingShareIntentBuilder
import unnamed.CalendarEmailMmfBinding
import unnamed.CalendarSyncHelper
import unnamed.StringIds
import unnamed.findActivityOrThrow
import unnamed.observe

class CalendarEmailMmfView(
    context: Context,
    attrs: AttributeSet?,
) : BaseMmfView(context, attrs) {
    val binding = CalendarEmailMmfBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in bindViewModel, and only when both view tree owners are found; being
     * lateinit, reading it before that throws.
     */
    private lateinit var viewModel: CalendarEmailViewModel

    private fun handleSideEffect(sideEffect: CalendarEmailSideEffect) {
        when (sideEffect) {
            is CalendarEmailSideEffect.ShareFlight -> {
                val activity = context.findActivityOrThrow(Activity::class.java)

                val intent =
                    BookingShareIntentBuilder.buildShareIntent(
                        context = activity,
                        bookingReference = sideEffect.bookingReference,
                        flightBookings = sideEffect.flightBookings,
                    )
                // The share intent is wrapped in a system chooser titled with the share-flight
                // string, so the user picks the target app each time.
                context.startActivity(Intent.createChooser(intent, context.getString(StringIds.mbk_share_flight)))
            }

            is CalendarEmailSideEffect.AddBookingToCalendar -> {
                CalendarSyncHelper.syncCalendar(
                    context.findActivityOrThrow(Activity::class.java),
                    sideEffect.flightBookings,
                )
            }
        }
    }

    private fun renderState(state: CalendarEmailViewState) {
        when (state) {
            is CalendarEmailViewState.Visible -> {
                visibility = VISIBLE
                // Listeners are set again on every Visible state, replacing earlier ones, so each
                // tap calls the callbacks of the latest rendered state.
                binding.primaryButton.setOnClickListener { state.onAddToCalendarClick() }
                binding.secondaryButton.setOnClickListener { state.onShareFlightClick() }
            }

            CalendarEmailViewState.Hidden -> {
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

        // Without both owners nothing is observed and the view keeps its inflated visibility;
        // binding is tried again on the next attach.
        if (viewModelStoreOwner != null && lifecycleOwner != null) {
            viewModel = ViewModelProvider(viewModelStoreOwner)[CalendarEmailViewModel::class.java]
            viewModel.observe(
                lifecycleOwner = lifecycleOwner,
                onState = ::renderState,
                onSideEffect = ::handleSideEffect,
            )
        }
    }
}
