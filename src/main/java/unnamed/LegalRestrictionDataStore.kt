package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions

/**
 * The saved copy of the legal route restrictions, with the time it was read, that
 * LegalRestrictionRepositoryImpl serves before going back to the remote config.
 */
interface LegalRestrictionDataStore {
    suspend fun getLegalRestrictionData(): CachedValue<LegalRouteRestrictions>

    suspend fun saveLegalRestrictions(legalRestriction: CachedValue<LegalRouteRestrictions>)
}
