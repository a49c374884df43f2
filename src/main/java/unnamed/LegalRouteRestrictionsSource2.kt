package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions

interface LegalRouteRestrictionsSource2 {
    /**
     * Streams legal route restrictions, each one wrapped in a Resource.
     */
    fun getLegalRouteRestrictions(): Observable2<Resource<LegalRouteRestrictions>>
}
