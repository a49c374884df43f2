/*
 * Shows one bag's details. The bag id from the fragment arguments fills the info title, the id
 * text and the toolbar title. Two buttons either copy that id to the clipboard or open the baggage
 * report URL in a new activity. The view comes from the binding delegate in onCreateView, and
 * onViewCreated records the screen view and wires the listeners.
 */
package com.ba.mobile.baggage.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast
import com.ba.mobile.R
import com.ba.mobile.databinding.BaggageDetailsFragmentBinding
import com.ba.mobile.enums.UrlEnum
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActionDestination
import unnamed.AppScreen
import unnamed.AppSection
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.LaunchIntentFactory
import unnamed.TrackScreen
import unnamed.openDrawerMenu

@AndroidEntryPoint
class BaggageDetailsFragment : Hilt_BaggageDetailsFragment(R.layout.baggage_details_fragment) {

    // Creates the binding reflectively through its static inflater method
    val binding: BaggageDetailsFragmentBinding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        BaggageDetailsFragmentBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as BaggageDetailsFragmentBinding
    }

    /**
     * Injected by Hilt before the view exists, so it is ready when onViewCreated calls it.
     */
    @Inject
    lateinit var trackScreen: TrackScreen

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("BAG_ID", text)
        clipboard.setPrimaryClip(clip)
        // The toast text comes from the fragment's own resources, not from the passed context, so
        // the fragment must still be attached when this runs.
        Toast.makeText(context, getString(R.string.baggage_details_text_copied), Toast.LENGTH_SHORT).show()
    }

    fun openBaggageReport() {
        startActivity(
            LaunchIntentFactory.getInstance().createIntent(
                ActionDestination.UrlDestination(UrlEnum.BAGGAGE_REPORT.getTranslatedUrl()),
                requireContext(),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(AppSection.MANAGE_MY_FLIGHTS, AppScreen.BAG_DETAILS)
        // Null when there are no arguments or no "BAG_ID" entry; the copy button then copies an
        // empty string.
        val bagId = arguments?.getString("BAG_ID")
        binding.infoTitle.text =
            getString(R.string.baggage_details_info_title, bagId)
        binding.bagIdText.text = bagId
        binding.copyBagIdButton.setOnClickListener { copyToClipboard(requireActivity(), bagId ?: "") }
        binding.reportBagButton.setOnClickListener { openBaggageReport() }

        with(binding.toolbar) {
            title = getString(R.string.baggage_details_page_title, bagId)
            setNavigationOnClickListener { openDrawerMenu() }
        }
    }

    /**
     * Returning binding.root replaces the default inflation, so the layout id given to the
     * constructor is not what builds this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ScrollView = binding.root

    companion object
}
