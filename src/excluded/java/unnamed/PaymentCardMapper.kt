package unnamed

import ch.datatrans.payment.paymentmethods.CardExpiryDate
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.PaymentCardDetails

fun PaymentCardDetails.toPaymentCard(): SavedCardDetails {
    return SavedCardDetails(
        billingAddressLines = this.billingAddress.toDomain(),
        aliasCC = this.aliasCC,
        countryOfIssue = this.countryOfIssue,
        expiryDate = this.expiryDate,
        datatransExpiryDate = CardExpiryDate(
            expiryDate.substringBefore("/").toInt(),
            expiryDate.substringAfter("/").toInt()
        ),
        nameOnCard = this.nameOnCard,
        scheme = this.scheme,
        startDate = this.startDate?.filter { it.isDigit() },
        issueNumber = this.issueNumber,
        cardType = this.cardType,
        customerReference = this.customerReference,
        pciProxySchemeCode = this.pciProxySchemeCode,
        pciProxySchemeType = this.pciProxySchemeType
    )
}
