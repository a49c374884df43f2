/*
 * Declares synchronous getters for remotely configured app content, such as banners, route
 * restrictions and message lists. Each returns a typed response object directly rather than
 * through a stream or callback. Implementations decide where the values come from.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.disruptionsbanner.DisruptionBannerResponse
import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import com.ba.mobile.common.remoteconfig.myaccountbanner.data.network.MyAccountBannerResponse
import com.ba.mobile.common.remoteconfig.outagemessages.model.OutageMessages
import com.ba.mobile.common.remoteconfig.protectedurlpaths.network.ProtectedUrlPathListResponse
import com.ba.mobile.common.remoteconfig.termsandconditions.model.TermsAndConditionsResponse
import com.ba.mobile.common.remoteconfig.topdestinations.TopDestinationsJSON
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2

interface RemoteConfigSource {
    /**
     * Every getter may return null, so callers must handle a missing value separately for each
     * item.
     */
    fun getProtectedUrlPaths(): ProtectedUrlPathListResponse?
    fun getDisruptionBanner(): DisruptionBannerResponse?
    fun getMyAccountBanner(): MyAccountBannerResponse?
    fun getWarningBanner(): WarningBannerResponseV2?
    fun getLegalRouteRestrictions(): LegalRouteRestrictions?
    fun getTopDestinations(): TopDestinationsJSON?
    fun getTermsAndConditions(): TermsAndConditionsResponse?
    fun getOutageMessages(): OutageMessages?
}
