package unnamed

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paid-seat availability SOAP service (WSGetMobilePaidSeatAvailabilityV1). The request is the envelope that
 * BookingService builds; the answer is read by XStream (the XML Retrofit).
 */
interface PaidSeatApi {
    @POST(value = "/WebserviceExt/mobilebookingservices/WSGetMobilePaidSeatAvailabilityV1.jws")
    suspend fun getPaidSeatAvailability(@Body paidSeatData: RequestBody): PaidSeatAvailabilityResponse
}
