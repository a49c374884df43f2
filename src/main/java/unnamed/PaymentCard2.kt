/*
 * Describes one payment card scheme: its several scheme codes and display names, which
 * payment-page fields are mandatory, and surcharges given as BigDecimal amounts, split into
 * overall, adult, child, infant and young-adult values, plus a flat-fee flag and card type.
 * Equality comes from the data class over all thirteen properties.
 */
package unnamed

import java.math.BigDecimal

data class PaymentCard2(
    val flatFeeSurcharge: Boolean,
    val paymentPageFieldIsMandatory: Map<CardField, Boolean>,
    val schemeCode: String,
    val pciProxySchemeCode: String,
    val pciProxySchemeType: String,
    val schemeDisplayName: String,
    val schemeName: String,
    val surcharge: BigDecimal,
    val surchargeForAdults: BigDecimal,
    val surchargeForChildren: BigDecimal,
    val surchargeForInfants: BigDecimal,
    val surchargeForYoungAdults: BigDecimal,
    val type: CardType,
) {
    /**
     * Labels the output "PaymentCard(" rather than the class's own name, while still listing every
     * property.
     */
    override fun toString(): String =
        "PaymentCard(flatFeeSurcharge=$flatFeeSurcharge, paymentPageFieldIsMandatory=$paymentPageFieldIsMandatory, " +
            "schemeCode=$schemeCode, pciProxySchemeCode=$pciProxySchemeCode, pciProxySchemeType=$pciProxySchemeType, " +
            "schemeDisplayName=$schemeDisplayName, schemeName=$schemeName, surcharge=$surcharge, " +
            "surchargeForAdults=$surchargeForAdults, surchargeForChildren=$surchargeForChildren, " +
            "surchargeForInfants=$surchargeForInfants, surchargeForYoungAdults=$surchargeForYoungAdults, type=$type)"
}
