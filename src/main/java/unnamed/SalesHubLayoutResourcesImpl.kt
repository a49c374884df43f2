package unnamed

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout

/**
 * The sales hub's resources for each layout the page names: background banners (sale, dark blue,
 * black) get light text and icons, the white banner and the button layouts dark ones; each button
 * layout gets its button style. No layout (null) counts as the white banner.
 */
class SalesHubLayoutResourcesImpl : SalesHubLayoutResources {

    private fun isDarkBackground(salesHubLayout: SalesHubLayout?): Boolean = when (salesHubLayout) {
        SalesHubLayout.SaleBackgroundBanner,
        SalesHubLayout.DarkBlueBackgroundBanner,
        SalesHubLayout.BlackBackgroundBanner -> true
        else -> false
    }

    override fun getIconRes(salesHubLayout: SalesHubLayout?): Int = when {
        salesHubLayout == SalesHubLayout.SaleButton -> R.drawable.sales_hub_icon_sale
        isDarkBackground(salesHubLayout) -> R.drawable.sales_hub_icon_light
        else -> R.drawable.sales_hub_icon_dark
    }

    override fun getStyleRes(salesHubLayout: SalesHubLayout?): Int =
        getStyleResOrDefault(salesHubLayout, R.style.DL_Button_Primary)

    override fun getStyleResOrDefault(salesHubLayout: SalesHubLayout?, defaultRes: Int): Int = when (salesHubLayout) {
        SalesHubLayout.PrimaryButton -> R.style.DL_Button_Primary
        SalesHubLayout.PrimaryFrostedButton -> R.style.DL_Button_Primary_Frosted
        SalesHubLayout.SaleButton -> R.style.DL_Button_Sale
        SalesHubLayout.SecondaryButton -> R.style.DL_Button_Secondary
        SalesHubLayout.SecondaryQuietButton -> R.style.DL_Button_Secondary_Quiet
        else -> defaultRes
    }

    override fun getColorRes(salesHubLayout: SalesHubLayout?): Int =
        if (isDarkBackground(salesHubLayout)) R.color.white else R.color.dark_blue
}
