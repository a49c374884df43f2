/*
 * Supplies legal route restrictions by delegating to the injected RemoteConfigSource; its nullable
 * result is passed through unchanged.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions

class LegalRouteRestrictionsProvider2(private val appDataFirebaseRepository: RemoteConfigSource) : LegalRouteRestrictionsProvider {

    override fun getLegalRouteRestrictions(): LegalRouteRestrictions? {
       return appDataFirebaseRepository.getLegalRouteRestrictions()
    }
}
