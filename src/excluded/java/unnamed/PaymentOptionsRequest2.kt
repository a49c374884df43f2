/*
 * Carries the inputs of a payment options request as one immutable value: vouchers, booking
 * passengers, residence and billing countries, ticket values, pricing, selected flights, the
 * threeDSecure config, discount data and an optional third-party payer.
 */
package unnamed

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.DiscountInformation
import com.ba.mobile.selling.common.model.network.SelectedFlightDetail
import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice
import com.ba.mobile.selling.voucher.model.network.Voucher

/**
 * Seven fields are non-null and eight are nullable, and none has a default, so every caller must
 * pass all fifteen, even if only as null.
 */
data class PaymentOptionsRequest2(
    val appliedVouchers: List<Voucher>,
    val bookingPassengers: List<PaymentOption>,
    val countryOfResidence: CountryCode,
    val billingAddressCountry: CountryCode?,
    val passengerTypeTicketValue: List<PassengerTypePrice>?,
    val efulfillable: Boolean?,
    val operation: String,
    val passengerCount: PaymentConfig,
    val pricingInformation: PaymentSummary?,
    val selectedFlightDetails: List<SelectedFlightDetail>,
    val thirdPartyBooking: Boolean,
    val threeDSecure: CardinalConfig?,
    val transactionDateTime: String?,
    val discountInformation: DiscountInformation?,
    val thirdPartyPayer: PassengerDetails?
)
