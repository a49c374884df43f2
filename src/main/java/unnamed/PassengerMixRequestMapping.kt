/*
 * Copies the adult, young adult, child and infant counts unchanged from the passenger parameters
 * into the availability request's passenger mix.
 */
package unnamed

import com.ba.mobile.selling.availability.data.network.request.PassengerMixRequest
import com.ba.mobile.selling.common.domain.param.PassengerParams

fun PassengerParams.toPassengerMixRequest(): PassengerMixRequest =
    PassengerMixRequest(
        adultCount = adults,
        youngAdultCount = youngAdults,
        childCount = children,
        infantCount = infants
    )
