/*
 * Hilt-injected fragment on the rooted_device_fragment layout that, once its view exists, observes
 * RootedDeviceViewModel.
 */
package com.ba.mobile.rooteddevice.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import unnamed.LayoutIds
import unnamed.RootedDeviceViewModel
import unnamed.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RootedDeviceFragment : Hilt_RootedDeviceFragment(LayoutIds.rooted_device_fragment) {

    private val viewModel by viewModels<RootedDeviceViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This uses the view's lifecycle owner, not the fragment's, so observation is tied to the
        // view's lifetime.
        viewModel.observe(viewLifecycleOwner)
    }
}
