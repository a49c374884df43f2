/*
 * Holds the data sent to authenticate a payment card, with hand-written equality, hashing and text
 * form in place of the ones a data class would generate. equals, hashCode and toString each cover
 * all 21 constructor properties in the same declaration order. A property added to the constructor
 * must be added to all three, or two requests differing only in it will compare equal. copy and
 * componentN functions are still generated.
 */
package unnamed

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.DiscountInformation
import com.ba.mobile.selling.common.model.network.SelectedFlightDetail
import com.ba.mobile.selling.voucher.model.network.Voucher

/**
 * Nine properties are required; the other twelve are nullable and default to null, so callers may
 * leave them out.
 */
data class AuthenticateCardRequest(
    //Voucher information
    val appliedVouchers: List<Voucher>,
    val cardVerifiedByCustomer: Boolean,

    val efulfillable: Boolean? = null,

    val initialCall: Boolean? = null,
    val memberTravelling: Boolean,
    val paymentCard: ChosenPaymentCard? = null,
    val paymentControlMethod: String? = null,
    val paymentManagementDataID: String? = null,
    val paymentReference: String? = null,

    val secureOnlinePaymentDetails: TextProvider? = null,

    val billingAddressCountry: CountryCode? = null,
    val bookingPassengers: List<PaymentOption>,
    val countryOfResidence: String,
    val passengerCount: PaymentConfig,
    val pricingInformation: PaymentSummary,
    val selectedFlightDetails: List<SelectedFlightDetail>,
    val thirdPartyBooking: Boolean,

    val residualVoucherIssuance: ResidualVoucherIssuance? = null,

    val discountInformation: DiscountInformation? = null,
    val transactionDateTime: String? = null,

    val thirdPartyPayer: CustomerDetailsSingleBooking? = null
) {
    /**
     * Two requests are equal only when every property matches; nested values use their own equals,
     * and lists must hold equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference skips all 21 comparisons.
        if (this === other) return true
        // A value of any other type, or null, is never equal.
        if (other !is AuthenticateCardRequest) return false

        // Kotlin's != is null-safe, so two null optional properties count as equal and a null
        // never matches a non-null value.
        if (appliedVouchers != other.appliedVouchers) return false
        if (cardVerifiedByCustomer != other.cardVerifiedByCustomer) return false
        if (efulfillable != other.efulfillable) return false
        if (initialCall != other.initialCall) return false
        if (memberTravelling != other.memberTravelling) return false
        if (paymentCard != other.paymentCard) return false
        if (paymentControlMethod != other.paymentControlMethod) return false
        if (paymentManagementDataID != other.paymentManagementDataID) return false
        if (paymentReference != other.paymentReference) return false
        if (secureOnlinePaymentDetails != other.secureOnlinePaymentDetails) return false
        if (billingAddressCountry != other.billingAddressCountry) return false
        if (bookingPassengers != other.bookingPassengers) return false
        if (countryOfResidence != other.countryOfResidence) return false
        if (passengerCount != other.passengerCount) return false
        if (pricingInformation != other.pricingInformation) return false
        if (selectedFlightDetails != other.selectedFlightDetails) return false
        if (thirdPartyBooking != other.thirdPartyBooking) return false
        if (residualVoucherIssuance != other.residualVoucherIssuance) return false
        if (discountInformation != other.discountInformation) return false
        if (transactionDateTime != other.transactionDateTime) return false
        if (thirdPartyPayer != other.thirdPartyPayer) return false

        return true
    }

    /**
     * Folds the 21 property hashes in declaration order with multiplier 31, so requests equal
     * under equals get equal hashes. For example, a running result of 1 followed by a property
     * hash of 2 gives 31 * 1 + 2 = 33; the Int product wraps on overflow rather than failing.
     */
    override fun hashCode(): Int {
        // Starts from the first property's hash instead of a separate seed.
        var result = appliedVouchers.hashCode()
        result = 31 * result + cardVerifiedByCustomer.hashCode()
        // A null optional property adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (efulfillable?.hashCode() ?: 0)
        result = 31 * result + (initialCall?.hashCode() ?: 0)
        result = 31 * result + memberTravelling.hashCode()
        result = 31 * result + (paymentCard?.hashCode() ?: 0)
        result = 31 * result + (paymentControlMethod?.hashCode() ?: 0)
        result = 31 * result + (paymentManagementDataID?.hashCode() ?: 0)
        result = 31 * result + (paymentReference?.hashCode() ?: 0)
        result = 31 * result + (secureOnlinePaymentDetails?.hashCode() ?: 0)
        result = 31 * result + (billingAddressCountry?.hashCode() ?: 0)
        result = 31 * result + bookingPassengers.hashCode()
        result = 31 * result + countryOfResidence.hashCode()
        result = 31 * result + passengerCount.hashCode()
        result = 31 * result + pricingInformation.hashCode()
        result = 31 * result + selectedFlightDetails.hashCode()
        result = 31 * result + thirdPartyBooking.hashCode()
        result = 31 * result + (residualVoucherIssuance?.hashCode() ?: 0)
        result = 31 * result + (discountInformation?.hashCode() ?: 0)
        result = 31 * result + (transactionDateTime?.hashCode() ?: 0)
        result = 31 * result + (thirdPartyPayer?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property as name=value in declaration order, using each nested value's own
     * toString.
     */
    override fun toString(): String {
        return "AuthenticateCardRequest(appliedVouchers=$appliedVouchers, cardVerifiedByCustomer=$cardVerifiedByCustomer, efulfillable=$efulfillable, initialCall=$initialCall, memberTravelling=$memberTravelling, paymentCard=$paymentCard, paymentControlMethod=$paymentControlMethod, paymentManagementDataID=$paymentManagementDataID, paymentReference=$paymentReference, secureOnlinePaymentDetails=$secureOnlinePaymentDetails, billingAddressCountry=$billingAddressCountry, bookingPassengers=$bookingPassengers, countryOfResidence=$countryOfResidence, passengerCount=$passengerCount, pricingInformation=$pricingInformation, selectedFlightDetails=$selectedFlightDetails, thirdPartyBooking=$thirdPartyBooking, residualVoucherIssuance=$residualVoucherIssuance, discountInformation=$discountInformation, transactionDateTime=$transactionDateTime, thirdPartyPayer=$thirdPartyPayer)"
    }
}
