/*
 * Converts payment cards' scheme codes into payment method types. It drops codes that
 * fromIdentifier maps to null and removes duplicates while keeping first-seen order.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.PaymentCards

fun PaymentCards.toPaymentMethodTypes(): List<PaymentMethodType> {
    val set = mutableListOf<PaymentMethodType>()
    paymentCard.forEach { card ->
        PaymentMethodType.fromIdentifier(card.pciProxySchemeCode)?.let {
            set.add(it)
        }
    }
    // For example, three cards mapping to X, null and X give the list [X].
    return set.distinct()
}
