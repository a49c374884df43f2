/*
 * Fetches paid seat availability by building a booking message through the BookingService and
 * sending it with PaidSeatApi.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error

class PaidSeatAvailabilityService(
  private val paidSeatApi: PaidSeatApi,
  private val paidSeatAvailabilityMessageFactoryFacade: BookingService,
) : BookingApi {
  override suspend fun fetchBookingByReference(
    bookingReference: String,
    flightId: String,
  ): PaidSeatAvailabilityResponse {
    val bookingMessage = paidSeatAvailabilityMessageFactoryFacade.fetchBooking(bookingReference, flightId)
    val response = paidSeatApi.getPaidSeatAvailability(bookingMessage)
    // If the first error in the response has a wsError, a ServiceErrorException is thrown with its
    // reason and code; otherwise the response is returned.
    CollectionUtils2.getFirstError(response.body.mobilePaidSeatAvailabilityResponse).wsError?.let {
      throw ServiceErrorException(it.reason, Error(it.code, it.reason, null), null)
    }

    return response
  }
}
