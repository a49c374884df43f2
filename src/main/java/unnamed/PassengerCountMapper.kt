/*
 * Converts passenger counts into the stored recent-search JSON form, and payment configuration
 * into a request PassengerCount.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerCount
import com.ba.mobile.selling.recentsearches.data.database.entity.PassengerCountJson

fun PassengerCounts.toPassengerCountJson() = PassengerCountJson(
    numberOfAdults = this.numberOfAdults,
    numberOfYoungAdults = this.numberOfYoungAdults,
    numberOfChildren = this.numberOfChildren,
    numberOfInfants = this.numberOfInfants,
)

/**
 * The counts are passed by position as adults, young adults, children and infants, so this order
 * must match PassengerCount's constructor.
 */
fun PaymentConfig.toPassengerCount(): PassengerCount =
    PassengerCount(
        this.adultCount(),
        this.youngAdultCount(),
        this.childCount(),
        this.infantCount()
    )
