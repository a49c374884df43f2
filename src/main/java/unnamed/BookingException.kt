package unnamed

import com.ba.mobile.common.errorhandling.Error

/**
 * A booking service answered with an error. primaryCode is the service's error code (empty when
 * the answer carried none); MyBookingsViewModel maps it to the message that it shows.
 */
class BookingException(
    message: String?,
    val error: Error?,
    cause: Throwable?,
    code: String?,
) : Exception(message, cause) {
    val primaryCode: String = code.orEmpty()
}
