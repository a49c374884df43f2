@file:JvmName("PricingInformationMapper")

package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.PricingInformation

fun PaymentSummary.toPricingInformation(): PricingInformation {
    // Arguments are positional, so their order must match the constructor; f, g, a and d pass null
    // through when absent.
    return PricingInformation(
        b(),
        c(),
        e(),
        f()?.let { mapPassengerTypePrices(it) },
        g()?.let { toTotalPrice(it) },
        a()?.let {
            AdditionalChargesMapper.toBookingAdditionalCharges(
                it
            )
        },
        d()?.let { toPricingDetails(it) }
    )
}
