package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.PaymentCard

/**
 * Cards map one to one in their original order, and an empty list gives an empty list. Only
 * hasPaymentPageField is taken from the nested requirements object.
 */
fun List<PaymentCard>.toCardModels(): List<PaymentCardModel> {
    return map { card ->
        PaymentCardModel(
            flatFeeSurcharge = card.flatFeeSurcharge,
            hasPaymentPageField = card.paymentPageFieldRequirements.hasPaymentPageField,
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
