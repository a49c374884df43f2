/*
 * Builds a fare-quote cabin restriction request from an available cabin and the chosen payment
 * flexibility. isHboFare is true only when brandApplicability equals HboType.HBO.
 */
package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.CabinRestrictionRequest

fun AvailableCabin.toCabinRestrictionRequest(
    ticketFlexibilityParam: PaymentFlexibility
): CabinRestrictionRequest =
    CabinRestrictionRequest(
        cabinCode = dominantCabin.toCabinCodeRequest(),
        isHboFare = brandApplicability == HboType.HBO,
        restrictionType = ticketFlexibilityParam.toFareBandRequest()
    )
