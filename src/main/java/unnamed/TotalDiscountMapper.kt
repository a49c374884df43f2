/*
 * Converts each selling discount into the payment request discount type, keeping list order.
 */
package unnamed

import com.ba.mobile.selling.common.model.network.TotalDiscount
import com.ba.mobile.selling.paymentdetails.data.network.common.request.TotalDiscount as PaymentDiscount

/**
 * Six positional arguments must match the payment type's constructor order, and an empty list
 * yields an empty list.
 */
internal fun List<TotalDiscount>.toPaymentDiscounts(): List<PaymentDiscount> = map { discount ->
    PaymentDiscount(
        discount.referenceId,
        discount.loyaltyDetails,
        discount.discountDetails,
        discount.isEligible,
        discount.isSelectedDiscount,
        discount.discountPerPassengerType,
    )
}
