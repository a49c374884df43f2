/*
 * Pairs a per-passenger-type charge amount with its category; toString prints it under the name
 * Charge.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.ChargeCategory

data class Charge2(
  val chargeByPassengerType: AmountByPassengerType,
  val chargeCategory: ChargeCategory
) {
  override fun toString(): String {
    return "Charge(chargeByPassengerType=$chargeByPassengerType, chargeCategory=$chargeCategory)"
  }
}
