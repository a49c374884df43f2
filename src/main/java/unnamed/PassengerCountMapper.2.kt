package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerCount

/**
 * Arguments are positional: adults, young adults, children, infants in that order.
 */
fun PaymentConfig.toPassengerCount(): PassengerCount =
    PassengerCount(
        this.adultCount(),
        this.youngAdultCount(),
        this.childCount(),
        this.infantCount()
    )
