/*
 * Screen for the full recent-searches list, opened from the home card's side effect through
 * createIntent. onCreate passes the intent extras to the nav host as arguments for the recent
 * searches graph's start destination. openDrawer opens a drawer that is looked up by id on first
 * use, after the layout is set.
 */
package com.ba.mobile.recentsearches.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import unnamed.HasDrawerMenu
import unnamed.LayoutIds3
import unnamed.NavigationGraphIds
import unnamed.ViewIds

@AndroidEntryPoint
class RecentSearchesListActivity :
    Hilt_RecentSearchesListActivity(LayoutIds3.recent_searches_list_act), HasDrawerMenu {

    private val drawerMenu: DrawerMenu by lazy { findDrawerMenu(this) }

    override fun openDrawer() {
        drawerMenu.open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostFragment = supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as  NavHostFragment
        hostFragment.navController.setGraph(NavigationGraphIds.recent_searches_nav_graph, intent.extras)
    }

    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, RecentSearchesListActivity::class.java)
    }

    private fun findDrawerMenu(activity: RecentSearchesListActivity): DrawerMenu =
        activity.findViewById<DrawerMenu>(ViewIds.drawer)
}
