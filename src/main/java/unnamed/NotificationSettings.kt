package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullName

/**
 * Registers the customer's upcoming flights for push notifications; UpcomingFlightsUseCase does
 * the work.
 */
interface NotificationSettings {
    suspend fun registerUpcomingFlights(
        upcomingFlights: List<FlightSegment>,
        frequentFlyerNumber: String,
        fullName: FullName,
    )
}
