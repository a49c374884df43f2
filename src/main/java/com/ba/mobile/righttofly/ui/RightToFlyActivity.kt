/*
 * Hosts the right-to-fly flow. createIntent packs a RightToFlyData into the launch intent, and
 * onCreate passes that intent's extras to the nav host's controller as the start arguments of the
 * right-to-fly nav graph. The activity also exposes the layout's drawer so screens in the flow can
 * open it.
 */
package com.ba.mobile.righttofly.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.righttofly.presentation.model.RightToFlyData
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import unnamed.HasDrawerMenu
import unnamed.LayoutIds
import unnamed.NavGraphIds
import unnamed.ViewIds

@AndroidEntryPoint
class RightToFlyActivity :
    Hilt_RightToFlyActivity(LayoutIds.right_to_fly_activity),
    HasDrawerMenu {
    /**
     * Looked up on first use, so the layout set through the superclass constructor must already
     * hold a DrawerMenu with this id by then.
     */
    private val drawerMenu by lazy { findViewById<DrawerMenu>(ViewIds.drawer) }

    override fun openDrawer() {
        drawerMenu.open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment)
            .navController
            .setGraph(NavGraphIds.right_to_fly_nav_graph, intent.extras)
    }

    companion object {
        fun createIntent(
            context: Context,
            rightToFlyData: RightToFlyData,
        ) = Intent(context, RightToFlyActivity::class.java).apply {
            // putExtra only accepts RightToFlyData if it is Parcelable or Serializable; onCreate
            // carries it into the nav graph as an argument under this key.
            putExtra("rightToFlyData", rightToFlyData)
        }
    }
}
