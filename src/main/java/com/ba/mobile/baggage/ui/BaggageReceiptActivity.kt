/*
 * Hosts the baggage receipt navigation graph behind a drawer menu. createIntent stores a
 * BaggageFlightInfo under "baggageFlightInfo", and onCreate passes all intent extras to the graph
 * as its start arguments.
 */
package com.ba.mobile.baggage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.R
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import unnamed.HasDrawerMenu

@AndroidEntryPoint
class BaggageReceiptActivity : Hilt_BaggageReceiptActivity(R.layout.baggage_receipt_activity), HasDrawerMenu {

    /**
     * Lazy, so the view is looked up on the first openDrawer call, after the layout has been set.
     */
    private val drawerMenu: DrawerMenu by lazy { findViewById(R.id.drawer) }

    override fun openDrawer() {
        drawerMenu.open()
    }

    companion object {
        fun createIntent(context: Context, baggageFlightInfo: BaggageFlightInfo) =
            Intent(context, BaggageReceiptActivity::class.java).apply {
                putExtra("baggageFlightInfo", baggageFlightInfo)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must hold a NavHostFragment with this id, or the cast throws.
        val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navFragment.navController.setGraph(R.navigation.baggage_receipt_nav_graph, intent.extras)
    }
}
