/*
 * Converts a selling-model discount information into the payment request type, copying type and
 * liability id and mapping total discounts when present.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.DiscountInformation

fun com.ba.mobile.selling.common.model.network.DiscountInformation.toPaymentDiscountInformation(): DiscountInformation {
    return DiscountInformation(
            this.rawTotalDiscounts?.toPaymentDiscounts(),
            this.discountType,
            this.liabilityId
    )
}
