/*
 * Inflates a booking-management layout into this view and makes its row open the manage-booking
 * screen. displayData attaches the click listener. A click builds a link from the booking
 * reference and link data, starts the routed activity, then schedules a cache-period reset on this
 * view's lifecycle scope.
 */
package com.ba.mobile.ui.module.mmf

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import unnamed.AppLogger
import unnamed.BaseManageBookingModule
import unnamed.Booking
import unnamed.BookingLinkBuilder
import unnamed.Destination
import unnamed.IdResources
import unnamed.IntentRouter
import unnamed.LayoutResources
import unnamed.ResetBookingCachePeriod

class ManageBookingModuleMMF(context: Context, attrs: AttributeSet?) : BaseManageBookingModule(context, attrs) {
    /**
     * Both lateinit fields must be assigned before a click runs its coroutine, or reading them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var resetBookingCachePeriod: ResetBookingCachePeriod

    lateinit var logger: AppLogger

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(LayoutResources.mmf_module_manage_my_booking, this)
    }

    fun displayData(activity: Activity, booking: Booking) {
        val manageBooking = findViewById<LinearLayout>(IdResources.manageBooking)
        // A missing summary or reference returns before any listener is set, so the row then does
        // nothing when tapped.
        val reference = booking.summary?.reference ?: return
        manageBooking.setOnClickListener {
            val link = BookingLinkBuilder.build(reference, true, booking.linkData)
            activity.startActivity(
                IntentRouter.getInstance().intentFor(Destination.ManageMyBooking(link), activity)
            )

            // The booking may change in MMB, so the cached booking data is refreshed once visible again
            findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                // Failures from execute are logged instead of propagating out of the coroutine.
                runCatching {
                    resetBookingCachePeriod.execute()
                    // Ends the block with Unit so its value is Unit whatever execute returns.
                    Unit
                }.onFailure { e ->
                    logger.logError(Exception("resetting cache period after going to MMB", e))
                }
            }
        }
    }
}
