package unnamed

import com.ba.mobile.selling.availability.data.network.request.AvailabilityRequest
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams

public fun AvailabilitySearchParams.toAvailabilityRequest(): AvailabilityRequest {
    // Keeps segment order, so the request lists origin-destination pairs in the same order as the
    // params.
    val onds = flightSegments.map { it.toOndSearchRequest() }
    val cabinRequest = CabinClassMapper.toCabinRequest(cabin)
    val priceOption = ticketFlexibility.toTicketFlexibilityRequest()
    val passengerMixRequests = passengerMix.toPassengerMixRequest()
    // Zero days means a plain date search; any other value, negative included, turns calendar mode
    // on.
    val calendarMode = calendarDays != 0
    val calendarDaysToAdd = calendarDays
    return AvailabilityRequest(
        onds = onds,
        cabin = cabinRequest,
        priceOption = priceOption,
        passengerMix = passengerMixRequests,
        calendarMode = calendarMode,
        calendarDaysToAdd = calendarDaysToAdd
    )
}
