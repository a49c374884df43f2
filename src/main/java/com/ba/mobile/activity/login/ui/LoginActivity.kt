/*
 * Hosts the login navigation graph, hands the login screen the update hook and the activity it
 * needs, and opens the drawer view on request.
 */
package com.ba.mobile.activity.login.ui

import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.R
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import unnamed.UpdateHook
import unnamed.UpdateHookHost

@AndroidEntryPoint
internal class LoginActivity : Hilt_LoginActivity(R.layout.login_activity), UpdateHookHost, UpdateHook.UiDecoupler {

    override fun createUiDecoupler(): UpdateHook = UpdateHook()

    override fun getActivity(): Activity = this

    /**
     * Looked up on first use, after onCreate has set the layout given to the superclass.
     */
    private val drawerMenu: DrawerMenu by lazy { findViewById(R.id.drawer) }

    override fun openDrawer() {
        drawerMenu.open()
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_login)
        // Throws if the layout has no fragment with this id, or if that fragment is not a
        // NavHostFragment.
        val navHost = fragment as NavHostFragment
        val navController = navHost.navController

        // The intent's extras become the start destination's arguments, so values passed to this
        // activity reach the first login screen.
        navController.setGraph(R.navigation.login_nav_graph, intent.extras)
    }
}
