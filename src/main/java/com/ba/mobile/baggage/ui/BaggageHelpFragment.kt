/*
 * Shows the baggage help screen. When its view is created, it logs an analytics screen view, sets
 * the header title and makes the button open the baggage help web page. onCreateView hands back
 * the binding's root, and onViewCreated then sets up views through the same binding.
 */
package com.ba.mobile.baggage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ba.mobile.R
import com.ba.mobile.databinding.BaggageHelpFragmentBinding
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AnalyticsScreen
import unnamed.AnalyticsSection
import unnamed.Destination
import unnamed.Navigator
import unnamed.TrackScreen

@AndroidEntryPoint
class BaggageHelpFragment :
    Hilt_BaggageHelpFragment(R.layout.baggage_help_fragment) {

    // The binding is inflated through its static inflate method, looked up by name
    private val binding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        BaggageHelpFragmentBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as BaggageHelpFragmentBinding
    }

    @Inject
    lateinit var trackScreen: TrackScreen

    /**
     * Returning binding.root means the views that onViewCreated configures belong to this layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs each time the view is recreated, so coming back to this screen logs
        // the screen view again.
        trackScreen.log(
            AnalyticsSection.MANAGE_MY_FLIGHTS,
            AnalyticsScreen.BAG_RECEIPTS
        )

        binding.run {
            baggageHelpHeader.setTitle(R.string.bags_on_this_flight)
            baggageHelpButton.setOnClickListener {
                // The URL is read when the button is tapped, not when the view is created;
                // requireContext throws if the fragment is no longer attached.
                startActivity(
                    Navigator.getInstance().createIntent(
                        Destination.WebPage(UrlEnum.BAGGAGE_HELP.translatedUrl),
                        requireContext()
                    )
                )
            }
        }
    }

}
