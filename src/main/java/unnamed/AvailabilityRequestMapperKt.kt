/*
 * Maps availability search parameters onto the network AvailabilityRequest, converting each flight
 * segment, the cabin, ticket flexibility and passenger mix through their own mappers.
 */
package unnamed

import com.ba.mobile.selling.availability.data.network.request.AvailabilityRequest
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams

public fun AvailabilitySearchParams.toAvailabilityRequest(): AvailabilityRequest {
    val onds = flightSegments.map { it.toOndSearchRequest() }
    val cabinRequest = cabin.toCabinRequest()
    val priceOption = ticketFlexibility.toTicketFlexibilityRequest()
    val passengerMixRequests = passengerMix.toPassengerMixRequest()
    // Any non-zero day count turns the calendar on, negatives included. For example, calendarDays
    // 3 gives includeCalendar true with calendarDays 3, while 0 gives false with 0.
    val calendarMode = calendarDays != 0
    val calendarDaysToAdd = calendarDays
    return AvailabilityRequest(
        ondSearches = onds,
        cabin = cabinRequest,
        ticketFlexibility = priceOption,
        passengerMix = passengerMixRequests,
        includeCalendar = calendarMode,
        calendarDays = calendarDaysToAdd
    )
}
