/*
 * Shows the force-update screen, passes update-button taps to the view model and handles the side
 * effects it emits. A tap calls updateClicked, and the LaunchPlayStore effect then closes the host
 * activity and opens the effect's URI.
 */
package com.ba.mobile.forceupdate.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ForceUpdateFragmentBinding
import unnamed.ForceUpdateViewModel
import unnamed.LayoutIds
import unnamed.observe

@AndroidEntryPoint
class ForceUpdateFragment :
    Hilt_ForceUpdateFragment(LayoutIds.force_update_fragment) {

    val viewModel by viewModels<ForceUpdateViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(viewLifecycleOwner, onSideEffect = ::handleSideEffect)
        ForceUpdateFragmentBinding.bind(view).updateButton.setOnClickListener{
            viewModel.updateClicked()
        }
    }

    fun handleSideEffect(sideEffect: ForceUpdateViewModel.SideEffect) {
        when (sideEffect) {
            is ForceUpdateViewModel.SideEffect.LaunchPlayStore -> {
                // finish only marks the activity to close, so the fragment can still start the
                // intent below.
                activity?.finish()
                val intent = Intent(Intent.ACTION_VIEW, sideEffect.uri)
                startActivity(intent)
            }
        }
    }
}
