/*
 * Holds the result of a successful tokenization: its identifier, payment method type and card
 * details.
 */
package ch.datatrans.payment.api.tokenization

import ch.datatrans.payment.paymentmethods.PaymentMethodType

data class PCIPTokenizationSuccess(
    val tokenizationId: String,
    val paymentMethodType: PaymentMethodType,
    val cardInfo: PCIPCardInfo
)
