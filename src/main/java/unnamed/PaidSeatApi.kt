package unnamed

import retrofit2.http.Body

/**
 * The paid-seat availability SOAP service (WSGetMobilePaidSeatAvailabilityV1). The request is the envelope that
 * BookingService builds; the answer is read by XStream (the XML Retrofit).
 */
interface PaidSeatApi {
    @EndpointPath(value = "/WebserviceExt/mobilebookingservices/WSGetMobilePaidSeatAvailabilityV1.jws")
    suspend fun getPaidSeatAvailability(@Body paidSeatData: BoardingPassData): PaidSeatAvailabilityResponse
}
