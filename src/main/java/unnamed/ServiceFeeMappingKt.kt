/*
 * Maps each local fee to a request ServiceFee in order, passing the per-passenger fee through
 * adminFeesOf unless it is null.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.ServiceFee

fun List<unnamed.ServiceFee>.toServiceFees(): List<ServiceFee> {
    return map {
        ServiceFee(
            chargeCategory = it.chargeCategory,
            serviceFeeByPassengerType = it.serviceFeeByPassengerType?.adminFeesOf(),
        )
    }
}
