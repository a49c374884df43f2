/*
 * Gson request body for the payment options call. It carries the booking's passengers, flights,
 * vouchers, pricing, residence and billing countries, along with optional 3-D Secure, discount and
 * third-party payer details. It has no logic of its own.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.SelectedFlightDetail
import com.ba.mobile.selling.paymentdetails.data.network.common.ThreeDSecure
import com.ba.mobile.selling.paymentdetails.data.network.common.request.BookingPassenger
import com.ba.mobile.selling.paymentdetails.data.network.common.request.DiscountInformation
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerCount
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerTypeTicketValue
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PaymentsVoucher
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PricingInformation
import com.google.gson.annotations.SerializedName
import unnamed.CustomerDetails

data class PaymentOptionsRequest(
    @SerializedName("appliedVouchers") private val appliedVouchers: List<PaymentsVoucher>,
    @SerializedName("bookingPassengers") private val bookingPassengers: List<BookingPassenger>,
    @SerializedName("countryOfResidence") private val countryOfResidence: CountryCode,
    @SerializedName("billingAddressCountry") private val billingAddressCountry: CountryCode?,
    @SerializedName("passengerTypeTicketValue") private val passengerTypeTicketValue: List<PassengerTypeTicketValue>?,
    @SerializedName("efulfillable") private val efulfillable: Boolean?,
    @SerializedName("operation") private val operation: String,
    @SerializedName("passengerCount") private val passengerCount: PassengerCount,
    @SerializedName("pricingInformation") private val pricingInformation: PricingInformation?,
    @SerializedName("selectedFlightDetails") private val selectedFlightDetails: List<SelectedFlightDetail>,
    @SerializedName("thirdPartyBooking") private val thirdPartyBooking: Boolean,
    @SerializedName("threeDSecure") private val threeDSecure: ThreeDSecure?,
    @SerializedName("transactionDateTime") private val transactionDateTime: String?,
    @SerializedName("discountInformation") private val discountInformation: DiscountInformation?,
    @SerializedName("thirdPartyPayer") private val thirdPartyPayer: CustomerDetails?
)
