/*
 * Hosts the customer-details navigation graph in its layout and lets the fragments it shows open
 * the drawer menu through HasDrawerMenu. onCreate finds the NavHostFragment and starts the graph.
 */
package com.ba.mobile.selling.customerdetails.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import unnamed.HasDrawerMenu
import unnamed.LayoutIds
import unnamed.NavigationIds
import unnamed.ViewIds

@AndroidEntryPoint
class CustomerDetailsActivity : Hilt_CustomerDetailsActivity(LayoutIds.customer_details_activity),
    HasDrawerMenu {

    lateinit var navHostFragment: NavHostFragment

    /**
     * Looked up on the first openDrawer call, so the layout must already be inflated by then.
     */
    private val drawer by lazy { findViewById<DrawerMenu>(ViewIds.drawer) }

    override fun openDrawer() {
        drawer.open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment_customer_details) as NavHostFragment
        val navController = navHostFragment.navController
        // Hands the launching intent's extras to the graph as the start destination's arguments.
        navController.setGraph(NavigationIds.customer_details_nav_graph, intent.extras)
    }
}
