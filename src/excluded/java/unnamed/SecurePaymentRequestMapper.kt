/*
 * Maps a Psd2Input to a payment request: a ThreeDSecureInput becomes a 3DS request with its
 * response and merchant data.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.booking.request.SecureOnlinePaymentRequest3DS
import com.ba.mobile.selling.paymentdetails.data.network.booking.request.SecureOnlinePaymentRequestPSD2

fun Psd2Input.toSecureOnlinePaymentRequest(): SecureOnlinePaymentRequest =
    if (this is ThreeDSecureInput) {
        SecureOnlinePaymentRequest3DS(
            paResponse = paResponse,
            merchantData = merchantData
        )
    } else {
        // Every other input is cast to PSD2Input, and threeDSecure stays null when it has no
        // cardinal config.
        SecureOnlinePaymentRequestPSD2(
            method = text,
            threeDSecure = (this as PSD2Input).cardinalConfig?.let { ThreeDSecureMapper.toThreeDSecure(it) }
        )
    }
