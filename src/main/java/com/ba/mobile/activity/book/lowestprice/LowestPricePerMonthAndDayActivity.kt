/*
 * Shows the lowest-price month and day screen: it inflates its layout, takes the toolbar subtitle
 * from the shared search manager's title, and asks the injected repository to check route data
 * each time the activity starts.
 */
package com.ba.mobile.activity.book.lowestprice

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AirportsRepository
import unnamed.LayoutIds
import unnamed.Logger2
import unnamed.LowestPriceSearchManager as LowestPriceManager

@AndroidEntryPoint
class LowestPricePerMonthAndDayActivity : Hilt_LowestPricePerMonthAndDayActivity() {

    @Inject
    lateinit var routeDataRetryHandler: AirportsRepository

    @Inject
    lateinit var exceptionLoggerV2: Logger2

    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(LayoutIds.lowest_price_month_and_day_act)

            setToolbarSubtitle(LowestPriceManager.getInstance().getTitle())
        } catch (e: Exception) {
            exceptionLoggerV2.log(e)
        }
    }

    override fun onStart() {
        super.onStart()
        routeDataRetryHandler.checkRouteData(this)
    }
}
