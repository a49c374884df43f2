/*
 * Maps a ChosenPaymentCard to the network PaymentCard. Most fields are copied directly, and the
 * billing address is converted through toBillingAddress.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.booking.request.PaymentCard
import unnamed.ChosenPaymentCard

fun ChosenPaymentCard.toPaymentCard(): PaymentCard {
    val pciProxyScheme = this.pciProxySchemeCode
    // startDate, issueNumber and customerReference become null when they are null or empty, so an
    // empty string never reaches PaymentCard. A string of only spaces has a length above zero and
    // is kept.
    val startDate = if (this.startDate != null && this.startDate!!.length > 0) this.startDate!! else null
    val issueNumber = if (this.issueNumber != null && this.issueNumber!!.length > 0) this.issueNumber!! else null
    val customerReferenceNumber = if (this.customerReference != null && this.customerReference!!.length > 0 ) this.customerReference else null
    return PaymentCard(
        billingAddress = this.billingAddress.toBillingAddress(),
        cardVerifiedByCustomer = this.cardVerifiedByCustomer,
        tokenizationId = this.tokenizationId,
        isDefault = this.isDefault,
        nameOnCard = this.nameOnCard,
        saveCard = this.saveCard,
        isSavedCardUsed = this.isSavedCardUsed,
        aliasCC = this.aliasCC,
        expiryDate = this.expiryDate,
        pciProxySchemeCode = pciProxyScheme,
        startDate = startDate,
        issueNumber = issueNumber,
        customerReference = customerReferenceNumber
    )
}
