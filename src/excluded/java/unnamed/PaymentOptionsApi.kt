package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.PaymentOptionsRequest
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.PaymentOptionsResponse

internal interface PaymentOptionsApi {
    /**
     * isPciProxyEnabled defaults to true, so callers that omit it always send true.
     */
    @sl4("/sc4/baflt-bafad/rs/v1/paymentoptions")
    suspend fun getPaymentOptionsResponse(
        @s20 request: PaymentOptionsRequest,
        @dh2("ba_client_transactionId") transactionId: String,
        @dh2("ba_pci_proxy_enabled") isPciProxyEnabled: Boolean = true
    ): pm5<PaymentOptionsResponse>
}
