/*
 * Shows the rooted_device_activity layout and finishes as soon as it is paused, so leaving the
 * screen closes it.
 */
package com.ba.mobile.rooteddevice.ui

import android.os.Bundle
import unnamed.LayoutIds
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RootedDeviceActivity : Hilt_RootedDeviceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.rooted_device_activity)
    }

    override fun onPause() {
        super.onPause()
        finish()
    }
}
