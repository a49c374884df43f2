/*
 * Describes the JSON body for the call that authenticates a payment card and creates a booking, as
 * one immutable object that Gson serializes. Each property takes its wire key from
 * @SerializedName, so renaming a Kotlin property leaves the JSON unchanged, but editing an
 * annotation string changes the key. Required fields carry vouchers, passengers, passenger count,
 * pricing, flight selection, residence and the booking flags. The card, payment references,
 * voucher issuance, discount, timestamp and third-party payer parts are nullable and default to
 * null, so a caller supplies only what applies.
 */
package com.ba.mobile.selling.paymentdetails.data.network.booking.request

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.SelectedFlightDetail
import com.ba.mobile.selling.paymentdetails.data.network.common.request.BookingPassenger
import com.ba.mobile.selling.paymentdetails.data.network.common.request.DiscountInformation
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerCount
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PricingInformation
import com.ba.mobile.selling.voucher.model.network.Voucher
import com.google.gson.annotations.SerializedName
import unnamed.CustomerDetails
import com.ba.mobile.selling.paymentdetails.data.network.booking.response.SecureOnlinePaymentDetails

/**
 * Because so many fields are defaulted, callers should pass arguments by name, since positional
 * construction breaks if properties are reordered. Under Gson's default settings null properties
 * are left out when serializing, so an unset optional part is absent from the body instead of
 * being sent as null. The booleans have no defaults and are always written, including when false.
 */
data class AuthenticateCardAndCreateBookingRequest(
    @SerializedName("appliedVouchers")
    val appliedVouchers: List<Voucher>,
    @SerializedName("cardVerifiedByCustomer")
    val cardVerifiedByCustomer: Boolean,
    @SerializedName("efulfillable")
    val efulfillable: Boolean? = null,
    @SerializedName("initialCall")
    val initialCall: Boolean? = null,
    @SerializedName("memberTravelling")
    val memberTravelling: Boolean,
    @SerializedName("paymentCard")
    val paymentCard: PaymentCard? = null,
    @SerializedName("paymentControlMethod")
    val paymentControlMethod: String? = null,
    @SerializedName("paymentManagementDataID")
    val paymentManagementDataID: String? = null,
    @SerializedName("paymentReference")
    val paymentReference: String? = null,
    @SerializedName("secureOnlinePaymentDetails")
    val secureOnlinePaymentDetails: SecureOnlinePaymentDetails? = null,
    @SerializedName("billingAddressCountry")
    val billingAddressCountry: CountryCode? = null,
    @SerializedName("bookingPassengers")
    val bookingPassengers: List<BookingPassenger>,
    @SerializedName("countryOfResidence")
    val countryOfResidence: String,
    @SerializedName("passengerCount")
    val passengerCount: PassengerCount,
    @SerializedName("pricingInformation")
    val pricingInformation: PricingInformation,
    @SerializedName("selectedFlightDetails")
    val selectedFlightDetails: List<SelectedFlightDetail>,
    @SerializedName("thirdPartyBooking")
    val thirdPartyBooking: Boolean,

    @SerializedName("residualVoucherIssuance")
    val residualVoucherIssuance: ResidualVoucherIssuance? = null,

    @SerializedName("discountInformation")
    val discountInformation: DiscountInformation? = null,

    @SerializedName("transactionDateTime")
    val transactionDateTime: String? = null,

    @SerializedName("thirdPartyPayer")
    val thirdPartyPayer: CustomerDetails? = null,
)
