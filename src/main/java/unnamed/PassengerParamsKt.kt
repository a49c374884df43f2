/*
 * Adds adults, young adults and children into one passenger count.
 */
package unnamed

import com.ba.mobile.selling.common.domain.param.PassengerParams

fun PassengerParams.totalPassengers(): Int = adults + youngAdults + children
