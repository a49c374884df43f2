/*
 * Hosts the recent searches screen. onCreate sets the layout and records RECENT_SEARCHES as the
 * current item on the activity and in NavigationMenuBuilder, then takes the toolbar title from
 * that item's label. onStart attaches the injected retry handler, and createIntent builds an
 * explicit intent that opens this activity.
 */
package com.ba.mobile.activity.book.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ba.mobile.enums.NavigationItemEnum
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.LayoutIds
import unnamed.NavigationMenuBuilder
import unnamed.RouteDataRetryHandler

@AndroidEntryPoint
class RecentSearchesActivity : Hilt_RecentSearchesActivity() {

    /**
     * Hilt fills this during super.onCreate, so it is ready before onStart uses it.
     */
    @Inject
    lateinit var routeDataRetryHandler: RouteDataRetryHandler

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.recent_searches_act)
        val navigationItem = NavigationItemEnum.RECENT_SEARCHES
        setNavigationItem(navigationItem)
        NavigationMenuBuilder.setCurrentNavigationItem(navigationItem)
        // The title is read back from NavigationMenuBuilder, so it always matches the item stored on the
        // line above.
        setToolbarTitle(getString(NavigationMenuBuilder.getCurrentNavigationItem().labelResource))
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every start, so the handler is attached each time the activity becomes visible
        // again.
        routeDataRetryHandler.attach(this)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RecentSearchesActivity::class.java)
        }
    }
}
