package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import io.reactivex.Observable

/**
 * Where the legal route restrictions come from over the network: the remote configuration
 * (LegalRouteRestrictionsRepository). Each subscription reads them afresh.
 */
interface LegalRouteRestrictionsService {
    val restrictions: Observable<LegalRouteRestrictions>
}
