/*
 * Offers to open the VeriFly app. A button click is tracked through the activity-scoped
 * RightToFlyViewModel, and then the package manager is asked for the app's launch intent. If one
 * exists the app is started; otherwise the flow navigates to VeriFlyInfoFragment, which explains
 * the app and links to the Play Store.
 */
package com.ba.mobile.righttofly.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ba.mobile.databinding.VeriflyInstalledFragmentBinding
import unnamed.RightToFlyViewModel
import unnamed.ContextDataKey
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.ViewIds
import unnamed.openDrawerMenu

class VeriFlyInstalledFragment : Fragment() {
    // The binding is created reflectively from its static factory method
    val binding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        VeriflyInstalledFragmentBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as VeriflyInstalledFragmentBinding
    }
    private val viewModel by activityViewModels<RightToFlyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.openVeriFlyButton.setOnClickListener {
            // Tracked before the install check, so the click is recorded whether the app opens or
            // the info screen is shown.
            viewModel.trackContextDataKey(ContextDataKey.RTF_OPEN_VERIFLY_CLICKED)
            openVeriFly()
        }
        binding.toolbar.setNavigationOnClickListener { openDrawerMenu() }
    }

    fun openVeriFly() {
        val intent = getVeriFlyLaunchIntent()
        // getLaunchIntentForPackage returns null when the package is not installed, has no
        // launcher activity, or is hidden by Android 11+ package visibility rules.
        if (intent != null) {
            requireContext().startActivity(intent)
        } else {
            navigateToVeriFlyInfo()
        }
    }

    fun navigateToVeriFlyInfo() =
        findNavController().navigate(ViewIds.action_veriflyInstalledFragment_to_veriFlyInfoFragment)

    private fun getVeriFlyLaunchIntent(): Intent? =
        requireContext().packageManager.getLaunchIntentForPackage(VERIFLY_PACKAGE_NAME)

    companion object {
        // Must match the installed app's package name exactly, or the lookup returns null and the
        // info screen is shown.
        private const val VERIFLY_PACKAGE_NAME = "com.daon.glide.person.android"
    }
}
