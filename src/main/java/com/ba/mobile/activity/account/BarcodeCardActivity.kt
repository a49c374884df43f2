/*
 * Hosts a navigation graph and a drawer menu; onCreate finds the NavHostFragment and starts its
 * graph with the launching intent's extras as arguments.
 */
package com.ba.mobile.activity.account

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import unnamed.HasDrawerMenu
import unnamed.LayoutIds3
import unnamed.NavigationIds
import unnamed.ViewIds

@AndroidEntryPoint
class BarcodeCardActivity: Hilt_BarcodeCardActivity(LayoutIds3.barcode_card_act), HasDrawerMenu {

    /**
     * Resolved on first use, so openDrawer must not run before the layout exists.
     */
    private val drawerMenu: DrawerMenu by lazy { findViewById(ViewIds.drawer) }

    override fun openDrawer() {
        drawerMenu.open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).apply {
            // The cast fails if the container holds any other fragment type.
            navController.setGraph(NavigationIds.ec_card_graph, intent.extras)
        }
    }
}
