/*
 * Holds the parsed payment options reply and turns it into one of three result types.
 * getPaymentOptions chooses the result. The two card-paying results both build a map from display
 * label to saved card through getStoredPaymentMethodsMapped, and they convert the offered cards
 * with the same extension functions. Every field is private, so callers reach this data through
 * these two methods.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions

import com.ba.mobile.selling.paymentdetails.data.network.common.ThreeDSecure
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.BillingAddressInformation
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.BillingCountries
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.ImportantInformation
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.PaymentCard
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.PaymentMethods
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.StoredPaymentMethod
import com.google.gson.annotations.SerializedName
import unnamed.PaymentOptionsChangeBillingCountry
import unnamed.PaymentOptionsPreparePayment
import unnamed.PaymentOptionsVoucherCovered
import unnamed.ResultProvider
import unnamed.SavedPaymentMethod2
import unnamed.insertZeroWidthSpaces
import unnamed.toCardModels
import unnamed.toDomainFlags
import unnamed.toPaymentMethodTypes

/**
 * Gson fills these fields by reflection, so a non-null Kotlin type is not checked if the JSON
 * leaves out that key.
 */
data class PaymentOptionsResponse(
    @SerializedName("billingAddressInformation") private val billingAddressInformation: BillingAddressInformation,
    @SerializedName("billingCountries") private val billingCountries: BillingCountries?,
    @SerializedName("customerAuthenticated") private val customerAuthenticated: Boolean?,
    @SerializedName("importantInformation") private val importantInformation: ImportantInformation,
    @SerializedName("paymentControlMethod") private val paymentControlMethod: String,
    @SerializedName("paymentManagementDataID") private val paymentManagementDataID: String,
    @SerializedName("paymentMethods") private val paymentMethods: PaymentMethods,
    @SerializedName("storedPaymentMethods") private var storedPaymentMethods: List<StoredPaymentMethod>?,
    @SerializedName("threeDSecure") private val threeDSecure: ThreeDSecure,
    @SerializedName("merchantId") private val pciMerchantId: String,
) {
    /**
     * Uses its parameters rather than the fields, so callers choose which stored and offered card
     * lists are matched.
     */
    fun getStoredPaymentMethodsMapped(
        storedPaymentMethods: List<StoredPaymentMethod>?,
        paymentMethods: List<PaymentCard>
    ): Map<String, SavedPaymentMethod2> {
        // mutableMapOf keeps insertion order, so the labels come out in the order the stored cards
        // arrive.
        val result = mutableMapOf<String, SavedPaymentMethod2>()
        // A null stored list skips the loop and returns an empty map.
        storedPaymentMethods?.let {
            for (storedPaymentMethod in it) {
                // The first check only compares pciProxySchemeCode. The
                // lookup below also requires the type fields to match, so a card can pass this
                // check and still find no cardOption.
                val pciProxySchemeMatched =
                    paymentMethods.any { card ->
                        card.pciProxySchemeCode == storedPaymentMethod.paymentCardDetails.pciProxySchemeCode
                    }
                // A card counts as payable only when it is both usable and not expired.
                val allowPayment = storedPaymentMethod.usable && !storedPaymentMethod.expired

                // A default card is listed even when it is expired, unusable or has no matching
                // offered scheme.
                if ((pciProxySchemeMatched && allowPayment) || storedPaymentMethod.defaultCard) {
                    val cardOption =
                        paymentMethods.firstOrNull { card ->
                            card.pciProxySchemeCode == storedPaymentMethod.paymentCardDetails.pciProxySchemeCode &&
                                    card.pciProxySchemeType == storedPaymentMethod.paymentCardDetails.pciProxySchemeType &&
                                    card.type.value.equals(storedPaymentMethod.paymentCardDetails.cardType, true)
                        }
                    // Falls back to the stored card's scheme when no offered card matches all three
                    // fields, which is always possible for a kept default card.
                    val cardName = cardOption?.schemeDisplayName ?: storedPaymentMethod.paymentCardDetails.scheme
                    // The label is the card name, " - ", and the masked number with its asterisks
                    // removed, so "****1234" becomes "1234" before insertZeroWidthSpaces runs. Two
                    // stored cards that give the same label collide, and the later one replaces
                    // the earlier value.
                    result["$cardName - ${storedPaymentMethod.maskedCardNumber.replace("*", "").insertZeroWidthSpaces()}"] =
                        storedPaymentMethod.toPaymentMethod()
                }
            }
        }
        // Empty when no stored card qualifies.
        return result
    }

    /**
     * The branch order matters. A voucher that covers the booking wins even when billingCountries
     * is null, and that branch does no card mapping at all.
     */
    fun getPaymentOptions(voucherCoversBooking: Boolean): ResultProvider {
        return when {
            voucherCoversBooking -> {
                // Only the important information is carried over, since no card payment is needed.
                PaymentOptionsVoucherCovered(
                    importantInformation = importantInformation.toDomain()
                )
            }
            // A missing billingCountries list leads to the billing-country-change result instead
            // of payment preparation.
            billingCountries == null -> {
                // Carries cards and billing address requirements but no 3-D Secure data, merchant
                // id or payment control values.
                PaymentOptionsChangeBillingCountry(
                    importantInformation = importantInformation.toDomain(),
                    paymentMethods = getStoredPaymentMethodsMapped(storedPaymentMethods, paymentMethods.paymentCards.paymentCard),
                    paymentMethodsDetails = paymentMethods.paymentCards.paymentCard.toCardModels(),
                    billingAddressRequirements = billingAddressInformation.toDomainFlags(),
                    paymentMethodsAvailable = paymentMethods.paymentCards.toPaymentMethodTypes()
                )
            }
            else -> {
                PaymentOptionsPreparePayment(
                    importantInformation = importantInformation.toDomain(),
                    paymentMethods = getStoredPaymentMethodsMapped(storedPaymentMethods, paymentMethods.paymentCards.paymentCard),
                    billingCountries = billingCountries.toDomain(),
                    customerAuthenticated = customerAuthenticated,
                    paymentControlMethod = paymentControlMethod,
                    paymentManagementDataID = paymentManagementDataID,
                    paymentMethodsDetails = paymentMethods.paymentCards.paymentCard.toCardModels(),
                    threeDSecure = threeDSecure.toThreeDSecureRequest(),
                    merchantId = pciMerchantId,
                    paymentMethodsAvailable = paymentMethods.paymentCards.toPaymentMethodTypes(),
                    billingAddressRequirements = billingAddressInformation.toDomainFlags()
                )
            }
        }
    }

}
