/*
 * Pairs a charge category with the admin fees by passenger type, which may be absent.
 */
package unnamed

import com.ba.mobile.selling.farequote.model.network.PassengerAdminFees
import com.ba.mobile.selling.paymentdetails.data.network.common.request.ChargeCategory

data class ServiceFee(
    val chargeCategory: ChargeCategory,
    val serviceFeeByPassengerType: PassengerAdminFees?
)
