/*
 * Declares a source that emits legal route restrictions as a stream of Resource-wrapped values.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import io.reactivex.Observable

interface LegalRouteRestrictionsSource2 {
    fun getLegalRouteRestrictions(): Observable<Resource<LegalRouteRestrictions>>
}
