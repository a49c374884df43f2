/*
 * Exposes a single getter for route restrictions that may return null, so callers must handle the
 * case where none are returned.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions

interface LegalRouteRestrictionsProvider {

    fun getLegalRouteRestrictions(): LegalRouteRestrictions?
}
