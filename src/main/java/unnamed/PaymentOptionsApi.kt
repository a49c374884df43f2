/*
 * Declares the payment options POST as a Retrofit suspend call, which sends the request body and a
 * client transaction id header.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.PaymentOptionsRequest
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.PaymentOptionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PaymentOptionsApi {
    /**
     * The PCI proxy header defaults to true when the caller omits it; the Response wrapper returns
     * non-2xx results instead of throwing.
     */
    @POST("/sc4/baflt-bafad/rs/v1/paymentoptions")
    suspend fun getPaymentOptionsResponse(
        @Body request: PaymentOptionsRequest,
        @Header("ba_client_transactionId") transactionId: String,
        @Header("ba_pci_proxy_enabled") isPciProxyEnabled: Boolean = true
    ): Response<PaymentOptionsResponse>
}
