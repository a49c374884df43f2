package unnamed

import com.ba.mobile.selling.common.model.network.FlightPrice
import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice

/**
 * What a booking costs, as the price quote gives it: its currency, whether it may be changed or
 * refunded, the hand-baggage-only fare flag, the prices of each passenger type, the total, the
 * booking fee and card surcharge, and the vouchers' value when vouchers are applied.
 */
data class PaymentSummary(
    val currency: String?,
    val isChangeOrRefundRestricted: Boolean?,
    val isOneWay: Boolean?,
    val priceByPassengerTypes: List<PassengerTypePrice>?,
    val totalPrice: FlightPrice?,
    val bookingFee: BookingCharges?,
    val voucher: CurrencyAmountPrice?
)
