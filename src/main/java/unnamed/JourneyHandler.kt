/*
 * Contract for handling a booking journey, which reports a Boolean result through its callback.
 */
package unnamed

import android.content.Context

interface JourneyHandler {
    fun handleJourney(context: Context, journey: FlightBookingType, callback: (Boolean) -> Unit)
}
