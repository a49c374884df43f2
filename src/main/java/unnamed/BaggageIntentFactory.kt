package unnamed

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.enums.IntentExtraEnum

/**
 * Factory responsible for creating intents to launch FlightHubActivity for baggage notifications.
 * 
 * This factory encapsulates the logic of finding the correct FlightSegment from the stored booking
 * and creating a PendingIntent that can be used to launch the flight hub screen.
 */
object BaggageIntentFactory {
    
    /**
     * Creates a PendingIntent to launch FlightHubActivity for baggage notifications.
     * 
     * @param context Context used for creating the intent
     * @param departureDateAsString The departure date as formatted string
     * @param bookingReference The booking reference for the baggage notification
     * @param notificationType The type of notification
     * @param notificationSubtype The subtype of notification
     * @return PendingIntent that can be used for notification actions, or null if the booking has no flight segments
     */
    fun createBaggageIntent(
        context: Context,
        departureDateAsString: String?,
        bookingReference: String?,
        notificationType: String?,
        notificationSubtype: String?
    ): PendingIntent? {
        // Find the flight segment departing on the given date, falling back to the first segment
        val booking: BookingRecord? = BookingManager.getInstance().getBookingByReference(bookingReference)
        
        // An unknown booking, a missing itinerary or an empty segment list all fall through to the
        // null return, so first() below always has an element.
        booking?.itinerary?.flightSegments?.takeIf { it.isNotEmpty() }?.let {
            // This is an exact string comparison, so the caller's date must use the same format as
            // getFormattedDepartureDate().
            var flightSegment = it.firstOrNull { 
                it.getFormattedDepartureDate().equals(departureDateAsString) 
            }
            if (flightSegment == null) {
                // When no segment departs on the given date, the first segment is used, so the
                // screen still opens on this booking.
                flightSegment = it.first()
            }
            
            // Create intent to launch FlightHubActivity with proper extras
            val silentSellingIntent = Intent(context, FlightHubActivity::class.java).apply {
                putExtra(IntentExtraEnum.FLIGHT_ID.key, flightSegment.segmentId)
                putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, bookingReference)
                putExtra(IntentExtraEnum.NOTIFICATION_TYPE.key, notificationType)
                putExtra(IntentExtraEnum.NOTIFICATION_SUBTYPE.key, notificationSubtype)
                putExtra(IntentExtraEnum.BAGGAGE_NOTIFICATION.key, true)
            }
            
            // Create TaskStackBuilder for proper back navigation
            val taskStackBuilder = TaskStackBuilder.create(context)
            // Adds the activity's declared parent screens beneath it, so Back leads to them rather
            // than out of the app.
            taskStackBuilder.addNextIntentWithParentStack(silentSellingIntent)
            
            // The request code is derived from the booking and flight, so each of them gets its own
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of a repeated one.
            // Apps targeting Android 12 or later must give a mutability flag.
            return taskStackBuilder.getPendingIntent("$bookingReference|${flightSegment.segmentId}".hashCode(), 
                PendingIntent.FLAG_UPDATE_CURRENT or 
                PendingIntent.FLAG_IMMUTABLE)
        }
        
        // Only reached when no booking segments were found.
        return null
    }
}
