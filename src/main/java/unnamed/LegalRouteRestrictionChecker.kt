/*
 * Contract for checking legal route restrictions, which may be null, against the calling airports
 * and operating carriers of a named flow, returning translation entries.
 */
package unnamed

import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions

interface LegalRouteRestrictionChecker {
    fun checkRestrictions(
        legalRouteRestrictions: LegalRouteRestrictions?,
        callingAirports: List<Airport>,
        operatingCarrierCodes: List<CarrierCode>,
        flow: String,
    ): List<TranslationWrapper>
}
