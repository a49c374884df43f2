/*
 * Hosts the availability flow. Callers build its Intent with createIntent, and onCreate reads the
 * search params back, seeds the injected store with them, then starts the navigation graph with
 * the same extras.
 */
package com.ba.mobile.selling.availability.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AvailabilitySearchStore
import unnamed.HasDrawerMenu
import unnamed.LayoutIds
import unnamed.NavigationIds
import unnamed.ViewIds

@AndroidEntryPoint
class AvailabilityActivity : Hilt_AvailabilityActivity(LayoutIds.availability_act), HasDrawerMenu {

    companion object {
        /**
         * The extra key must match the one read in onCreate.
         */
        fun createIntent(context: Context, searchParams: AvailabilitySearchParams): Intent {
            val intent = Intent(context, AvailabilityActivity::class.java)
            intent.putExtra("searchParams", searchParams)
            return intent
        }
    }

    @Inject
    lateinit var availabilityStateRepository: AvailabilitySearchStore

    /**
     * Looked up on first use, after the layout is in place.
     */
    private val drawerMenu by lazy { findViewById<DrawerMenu>(ViewIds.drawer) }

    override fun openDrawer() = drawerMenu.open()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the Intent carries no params, so the activity must be started through
        // createIntent.
        val searchParams: AvailabilitySearchParams = intent.getParcelableExtra<AvailabilitySearchParams>("searchParams")!!
        availabilityStateRepository.initialize(searchParams)

        val nav: NavHostFragment = supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        // Passing the extras gives searchParams to the graph's start destination as its arguments.
        nav.navController.setGraph(NavigationIds.availability_nav_graph, intent.extras)
    }
}
