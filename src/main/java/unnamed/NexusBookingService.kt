package unnamed

import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingRequest
import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingResponse

/**
 * Asks the booking service whether a booking is a nexus booking. NexusBookingServiceImpl is the
 * implementation.
 */
interface NexusBookingService {
    suspend fun determineNexus(request: NexusBookingRequest): NexusBookingResponse
}
