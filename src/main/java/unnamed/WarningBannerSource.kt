/*
 * Supplies the warning banner response synchronously, with no parameters.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2

interface WarningBannerSource {
    fun getWarningBanner(): WarningBannerResponseV2
}
