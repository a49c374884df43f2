/*
 * Explains the VeriFly app and offers to fetch it from the Play Store, sharing the activity-scoped
 * RightToFlyViewModel with the rest of the flow. A Play Store click goes to the view model, which
 * answers with an OpenPlayStore side effect that this fragment turns into a launch. Back presses
 * are tracked and then pop the back stack. The body text gets two clickable phrases that open the
 * privacy policy or the conditions of carriage in a browser, and a header toggles a collapsible
 * section.
 */
package com.ba.mobile.righttofly.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ba.mobile.databinding.VeriflyInfoFragmentBinding
import com.ba.mobile.enums.UrlEnum
import unnamed.RightToFlyViewModel
import unnamed.RightToFlyViewModel.SideEffect.OpenPlayStore
import unnamed.ColorIds
import unnamed.ContextDataKey
import unnamed.DrawableIds
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.PlayStoreLauncher
import unnamed.StringIds
import unnamed.addBackPressedCallback
import unnamed.applyClickableSpans
import unnamed.observe
import unnamed.openDrawerMenu

class VeriFlyInfoFragment : Fragment() {
    // The binding is created reflectively from its static factory method
    val binding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        VeriflyInfoFragmentBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as VeriflyInfoFragmentBinding
    }
    /**
     * Scoped to the activity, so this is the same instance the other right-to-fly fragments use.
     */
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
        // Play Store clicks reach openPlayStore only through this side-effect route, not directly
        // from the button listener.
        viewModel.observe(this, onSideEffect = ::handleSideEffect)
        binding.playStoreButton.setOnClickListener { viewModel.onPlaystoreButtonClicked() }
        binding.dropdownHeader.setOnClickListener { toggleDropdown() }
        binding.toolbar.setNavigationOnClickListener { openDrawerMenu() }
        // The dismissal key is recorded before popping, so the event is sent even though the
        // screen is leaving.
        addBackPressedCallback {
            viewModel.trackContextDataKey(ContextDataKey.RTF_DISMISS_VERIFLY_NOT_INSTALLED)
            navigateBack()
        }
        val policyText = getString(StringIds.important_verifly_app_body)
        // These same strings are compared again in onTextClicked, so a clicked phrase opens a link
        // only if it equals one of them exactly.
        val clickableTexts =
            listOf(
                getString(StringIds.ba_privacy_policy),
                getString(StringIds.conditions_of_carriage),
            )
        val clickableText =
            policyText.applyClickableSpans(
                clickableTexts,
                ContextCompat.getColor(requireContext(), ColorIds.dl_blue),
                { clickedText: String -> onTextClicked(clickedText) },
            )
        // Without LinkMovementMethod, clickable spans in a TextView are drawn but never receive
        // taps.
        binding.bodyText.movementMethod = LinkMovementMethod.getInstance()
        binding.bodyText.text = clickableText
    }

    private fun handleSideEffect(sideEffect: RightToFlyViewModel.SideEffect) {
        // Any side effect other than OpenPlayStore is ignored by this screen.
        when (sideEffect) {
            OpenPlayStore -> openPlayStore()
            else -> Unit
        }
    }

    fun openPlayStore() {
        val context = requireContext()
        PlayStoreLauncher
            .launch(context)
    }

    fun toggleDropdown() {
        with(binding) {
            // The section flips between VISIBLE and GONE; any other state, such as INVISIBLE,
            // counts as hidden and becomes VISIBLE.
            dropdownBodyLayout.visibility =
                if (dropdownBodyLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The icon follows the new visibility: up when expanded, down when collapsed.
            val iconResId =
                if (dropdownBodyLayout.visibility == View.VISIBLE) {
                    DrawableIds.dl_ic_chevron_up_xs
                } else {
                    DrawableIds.dl_ic_chevron_down_xs
                }
            chevronImage.setImageDrawable(
                ContextCompat.getDrawable(root.context, iconResId),
            )
        }
    }

    fun navigateBack() = findNavController().popBackStack()

    fun onTextClicked(textClicked: String) {
        // Strings are resolved again at click time, and text that matches neither phrase does
        // nothing. startActivity throws ActivityNotFoundException if no app can view the URL.
        when (textClicked) {
            getString(StringIds.ba_privacy_policy) -> {
                val url = UrlEnum.POLICY.url
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            getString(StringIds.conditions_of_carriage) -> {
                val url = UrlEnum.LEGAL_CONDITIONS_OF_CARRIAGE.url
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
