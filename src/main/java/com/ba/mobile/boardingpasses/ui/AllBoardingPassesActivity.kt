/*
 * Hosts the all-boarding-passes screen: it installs the boarding-pass navigation graph on its host
 * fragment and opens the drawer menu when a screen asks through HasDrawerMenu.
 */
package com.ba.mobile.boardingpasses.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.R
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import unnamed.HasDrawerMenu

@AndroidEntryPoint
class AllBoardingPassesActivity :
    Hilt_AllBoardingPassesActivity(R.layout.activity_all_boarding_passes), HasDrawerMenu {

    /**
     * Looked up lazily, so the view is found on first use, after the layout is in place.
     */
    private val drawerMenu by lazy { findViewById<DrawerMenu>(R.id.drawer) }

    override fun openDrawer() {
        drawerMenu.open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // The intent's extras become the start destination's arguments.
        navController.setGraph(R.navigation.all_boarding_passes_nav_graph, intent.extras)
    }

    companion object
}
