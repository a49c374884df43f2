/*
 * Shows the force-update layout in a Hilt-injected activity that ends itself whenever it is
 * paused.
 */
package com.ba.mobile.forceupdate.ui

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import unnamed.LayoutIds

@AndroidEntryPoint
class ForceUpdateActivity : Hilt_ForceUpdateActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.force_update_activity)
    }

    /**
     * Closes the screen as soon as it is paused.
     */
    override fun onPause() {
        super.onPause()
        // Returning after leaving the app therefore creates a fresh activity instead of resuming
        // this one.
        finish()
    }
}
