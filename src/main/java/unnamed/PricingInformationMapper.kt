@file:JvmName("PricingInformationMapper")

package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.PricingInformation

fun PaymentSummary.toPricingInformation(): PricingInformation {
    // Arguments are positional, so their order must match the constructor; the passenger prices,
    // total, booking fee and voucher pass null through when absent.
    return PricingInformation(
        currency,
        isChangeOrRefundRestricted,
        isOneWay,
        priceByPassengerTypes?.let { mapPassengerTypePrices(it) },
        totalPrice?.let { toTotalPrice(it) },
        bookingFee?.let {
            it.toBookingAdditionalCharges()
        },
        voucher?.let { toPricingDetails(it) }
    )
}
