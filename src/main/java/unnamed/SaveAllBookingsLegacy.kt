package unnamed

import com.ba.mobile.connect.ServerCallHelper

/**
 * Saves the bookings of a bookings service response (ServerResponseHandler). save is the name
 * its callers give handleResponse.
 */
interface SaveAllBookingsLegacy {
    suspend fun handleResponse(response: ServerCallHelper)

    suspend fun save(response: ServerCallHelper) = handleResponse(response)
}
