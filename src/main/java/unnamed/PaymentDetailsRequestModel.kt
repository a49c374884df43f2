/*
 * Collects optional payment details for a request. Every field defaults to null except
 * initialCall, which defaults to true, so callers set only what they have.
 */
package unnamed

import com.ba.mobile.common.model.shared.CountryCode

data class PaymentDetailsRequestModel(
    val secureOnlinePaymentRequest: TextProvider2? = null,
    val paymentCardInfo: PaymentCard2? = null,
    val paymentManagementDataID: String? = null,
    val paymentControlMethod: String? = null,
    val paymentReference: String? = null,
    val billingCountry: CountryCode? = null,
    val paymentCard: ChosenPaymentCard? = null,
    val initialCall: Boolean = true
)
