/*
 * Applies a server response to stored bookings, then starts an asynchronous booking refresh.
 */
package unnamed

import com.ba.mobile.connect.ServerCallHelper

internal class ServerResponseHandler : SaveAllBookingsLegacy {
    override suspend fun handleResponse(response: ServerCallHelper) {
        FlightRefreshTasks.updateBookingsFromResponse(response)
        BookingManager.instance.refreshAsync()
    }
}
