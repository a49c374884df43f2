/*
 * Resolves icon, style and color resource ids for a sales hub layout that may be null;
 * getStyleResOrDefault uses a fallback id the caller provides.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout

interface SalesHubLayoutResources {
    @DrawableRes
    fun getIconRes(salesHubLayout: SalesHubLayout?): Int

    @StyleRes
    fun getStyleRes(salesHubLayout: SalesHubLayout?): Int

    @StyleRes
    fun getStyleResOrDefault(
            salesHubLayout: SalesHubLayout?,
            defaultRes: Int
    ): Int

    @ColorRes
    fun getColorRes(salesHubLayout: SalesHubLayout?): Int
}
