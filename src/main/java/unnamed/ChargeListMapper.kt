/*
 * Converts each Charge2 into a request Charge, mapping its passenger-type charges and keeping its
 * category.
 */
@file:JvmName("ChargeListMapper")

package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.Charge

fun List<Charge2>.toCharges(): List<Charge> {
    return map {
        Charge(ChargeByPassengerTypeMapper.map(it.chargeByPassengerType), it.chargeCategory)
    }
}
