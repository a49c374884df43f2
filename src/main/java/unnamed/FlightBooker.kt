package unnamed

import okhttp3.ResponseBody

interface FlightBooker {

    /**
     * Returns the request body that submits this booking under the given passenger names.
     */
    fun submitBooking(
        flightBooking: FlightBooking,
        firstName: String,
        lastName: String
    ): ResponseBody
}
