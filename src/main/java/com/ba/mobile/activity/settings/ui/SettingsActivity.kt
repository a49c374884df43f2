/*
 * Hosts the settings screens in a navigation host. onCreate sets the layout, marks SETTINGS as the
 * current navigation item and titles the toolbar, then starts the settings nav graph.
 */
package com.ba.mobile.activity.settings.ui

import android.os.Bundle
import android.view.Menu
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.enums.NavigationItemEnum
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.LayoutIds
import unnamed.MiscRes
import unnamed.NavGraphIds
import unnamed.StringResourceIds
import unnamed.ViewIds

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.settings_activity)
        setNavigationItem(NavigationItemEnum.SETTINGS)
        setToolbarTitle(resources.getString(StringResourceIds.ttl_settings))
        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        // The launching intent's extras become the start destination's arguments; null extras mean
        // no arguments.
        navHostFragment.navController.setGraph(NavGraphIds.settings_nav_graph, intent.extras)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MiscRes.empty, menu)
        return true
    }

    override fun getAppSection(): AppSection = AppSection.APP_INFO

    override fun getScreenState(): AppScreen = AppScreen.SETTINGS_HOME
}
