/*
 * Hosts the lowest-price-per-year screen. On creation it marks the lowest-price navigation item as
 * current, uses that item's label as the toolbar subtitle and keeps a handle on the fragment
 * declared in its layout. On each start it asks the repository to check route data. Filter and
 * per-month results that come back OK are passed on to that fragment.
 */
package com.ba.mobile.activity.book.lowestprice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPricePerYearFragment
import com.ba.mobile.enums.ActivityForResultEnum
import com.ba.mobile.enums.NavigationItemEnum
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AirportsRepository
import unnamed.LayoutIds
import unnamed.NavigationMenuBuilder
import unnamed.ViewIds

@AndroidEntryPoint
class LowestPricePerYearActivity : Hilt_LowestPricePerYearActivity() {

    @Inject
    lateinit var routeDataRetryHandler: AirportsRepository

    private lateinit var lowestPriceFragment: LowestPricePerYearFragment

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.lowest_price_per_year_act)

        val navigationItem = NavigationItemEnum.LOWEST_PRICE
        setNavigationItem(navigationItem)
        // The shared menu state is set before the subtitle lookup, because the label is read back
        // from it.
        NavigationMenuBuilder.currentNavigationItem = navigationItem
        setToolbarSubtitle(getString(NavigationMenuBuilder.currentNavigationItem.labelResource))

        // store the fragment instance as we will need to talk to it
        lowestPriceFragment =
            supportFragmentManager.findFragmentById(ViewIds.lowest_price_per_year_fragment) as LowestPricePerYearFragment
    }

    override fun onStart() {
        super.onStart()
        routeDataRetryHandler.checkRouteData(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ActivityForResultEnum.LOWEST_PRICE_FILTER_SELECT.id,
            ActivityForResultEnum.LOWEST_PRICE_PER_MONTH.id -> {
                // Results for these two request codes that are not OK are dropped, and any other
                // request code is ignored.
                if (resultCode == RESULT_OK) {
                    lowestPriceFragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }

    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, LowestPricePerYearActivity::class.java)
    }
}
