/*
 * Holds a saved payment card's billing, scheme, date and reference details as an immutable value.
 * Equality, hashing and the text form are written out by hand and cover all thirteen constructor
 * properties. As a result, two instances with equal fields behave as the same key in maps and
 * sets.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.CardExpiryDate
import com.ba.mobile.common.model.shared.CountryCode

data class SavedCardDetails(
        val billingAddress: AddressLines,
        val aliasCC: String?,
        val countryOfIssue: CountryCode,
        val expiryDate: String,
        val pciExpiryDate: CardExpiryDate,
        val nameOnCard: String,
        val schemeName: String,
        val startDate: String?,
        val issueNumber: String?,
        val cardType: String,
        val customerReference: String?,
        val pciProxySchemeCode: String,
        val pciProxySchemeType: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedCardDetails) return false

        // Every property must match. Nullable ones compare equal when both are null, since
        // Kotlin's != is null-safe.
        if (billingAddress != other.billingAddress) return false
        if (aliasCC != other.aliasCC) return false
        if (countryOfIssue != other.countryOfIssue) return false
        if (expiryDate != other.expiryDate) return false
        if (pciExpiryDate != other.pciExpiryDate) return false
        if (nameOnCard != other.nameOnCard) return false
        if (schemeName != other.schemeName) return false
        if (startDate != other.startDate) return false
        if (issueNumber != other.issueNumber) return false
        if (cardType != other.cardType) return false
        if (customerReference != other.customerReference) return false
        if (pciProxySchemeCode != other.pciProxySchemeCode) return false
        if (pciProxySchemeType != other.pciProxySchemeType) return false

        return true
    }

    /**
     * Folds each property into the result with the usual multiply-by-31 step, in constructor
     * order, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = billingAddress.hashCode()
        // A null field contributes 0: with aliasCC null, the result here is just 31 times the
        // billing address hash.
        result = 31 * result + (aliasCC?.hashCode() ?: 0)
        result = 31 * result + countryOfIssue.hashCode()
        result = 31 * result + expiryDate.hashCode()
        result = 31 * result + pciExpiryDate.hashCode()
        result = 31 * result + nameOnCard.hashCode()
        result = 31 * result + schemeName.hashCode()
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (issueNumber?.hashCode() ?: 0)
        result = 31 * result + cardType.hashCode()
        result = 31 * result + (customerReference?.hashCode() ?: 0)
        result = 31 * result + pciProxySchemeCode.hashCode()
        result = 31 * result + pciProxySchemeType.hashCode()
        return result
    }

    /**
     * Prints every property by name, with null ones shown as the word null.
     */
    override fun toString(): String {
        return "SavedCardDetails(billingAddress=$billingAddress, aliasCC=$aliasCC, " +
                "countryOfIssue=$countryOfIssue, " +
                "expiryDate=$expiryDate, pciExpiryDate=$pciExpiryDate, nameOnCard=$nameOnCard, " +
                "schemeName=$schemeName, startDate=$startDate, issueNumber=$issueNumber, " +
                "cardType=$cardType, customerReference=$customerReference, pciProxySchemeCode=$pciProxySchemeCode, " +
                "pciProxySchemeType=$pciProxySchemeType)"
    }
}
