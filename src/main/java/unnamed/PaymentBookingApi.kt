/*
 * Declares the Retrofit POST that authenticates a card and creates a booking in one call. It
 * returns the raw Response so callers can read the HTTP status and error body themselves.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.booking.request.AuthenticateCardAndCreateBookingRequest
import com.ba.mobile.selling.paymentdetails.data.network.booking.response.AuthenticateCardAndCreateBookingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PaymentBookingApi {
    /**
     * The PCI proxy header defaults to true, so it is sent as "true" unless a caller passes false.
     */
    @POST("/sc4/baflt-bafad/rs/v2/bookings")
    suspend fun getAuthenticateCardAndCreateBooking(
        @Body authenticateCardAndCreateBookingRequest: AuthenticateCardAndCreateBookingRequest,
        @Header("ba_client_transactionId") transactionId: String,
        @Header("ba_pci_proxy_enabled") isPciProxyEnabled: Boolean = true
    ): Response<AuthenticateCardAndCreateBookingResponse>
}
