/*
 * Converts payment card responses into the app's card models.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.CardExpiryDate
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.PaymentCard
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.PaymentCardDetails

/**
 * Copies fields across, builds the billing request from the billing address, and parses the expiry
 * string into the card expiry object.
 */
fun PaymentCardDetails.toPaymentCard(): SavedCardDetails {
    // The expiry string is split at the first slash into two integers, so "08/30" gives
    // CardExpiryDate(8, 30); without a slash both halves are the whole string, and a non-numeric
    // part throws NumberFormatException. The start date keeps only its digits, so "01/20" becomes
    // "0120" and null stays null.
    return SavedCardDetails(
        billingAddress = this.billingAddress.toBillingRequest(),
        aliasCC = this.aliasCC,
        countryOfIssue = this.countryOfIssue,
        expiryDate = this.expiryDate,
        pciExpiryDate = CardExpiryDate(
            expiryDate.substringBefore("/").toInt(),
            expiryDate.substringAfter("/").toInt()
        ),
        nameOnCard = this.nameOnCard,
        schemeName = this.scheme,
        startDate = this.startDate?.filter { it.isDigit() },
        issueNumber = this.issueNumber,
        cardType = this.cardType,
        customerReference = this.customerReference,
        pciProxySchemeCode = this.pciProxySchemeCode,
        pciProxySchemeType = this.pciProxySchemeType
    )
}

/**
 * Cards map one to one in their original order, and an empty list gives an empty list. The nested
 * requirements object gives each card field mapped to whether it is mandatory.
 */
fun List<PaymentCard>.toCardModels(): List<PaymentCard2> {
    // Each card's field requirements are resolved through getRequirements; surcharge fields are
    // copied unchanged.
    return map { card ->
        PaymentCard2(
            flatFeeSurcharge = card.flatFeeSurcharge,
            paymentPageFieldIsMandatory = card.paymentPageFieldRequirements.getRequirements(),
            schemeCode = card.schemeCode,
            pciProxySchemeCode = card.pciProxySchemeCode,
            pciProxySchemeType = card.pciProxySchemeType,
            schemeDisplayName = card.schemeDisplayName,
            schemeName = card.schemeName,
            surcharge = card.surcharge,
            surchargeForAdults = card.surchargeForAdults,
            surchargeForChildren = card.surchargeForChildren,
            surchargeForInfants = card.surchargeForInfants,
            surchargeForYoungAdults = card.surchargeForYoungAdults,
            type = card.type
        )
    }
}
