/*
 * Copies passenger counts by type from the domain params onto the fare quote request, field for
 * field.
 */
package unnamed

import com.ba.mobile.selling.common.domain.param.PassengerParams
import com.ba.mobile.selling.farequotev2.data.network.request.PassengerCountRequest

fun PassengerParams.toPassengerCountRequest() = PassengerCountRequest(
  numberOfAdults = adults,
  numberOfYoungAdults = youngAdults,
  numberOfChildren = children,
  numberOfInfants = infants
)
