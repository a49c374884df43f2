/*
 * Shows a slide-up dialog that lists fare rule items for the current fare quote and logs a screen
 * view when it appears. Hilt injects the tracker, the attributes provider and the feature flags
 * before onViewCreated runs. onViewCreated builds the items from the shared FareQuoteState
 * instance, binds them to a lazily created multi-type adapter, and then logs the transaction.
 * newInstance passes the title resource through the arguments bundle under the EXTRA_TITLE key.
 */
package com.ba.mobile.activity.book.dialog.aboutflight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AnalyticsTracker3
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.AttributesProvider
import unnamed.FareQuoteState
import unnamed.FareRuleItemBuilder
import unnamed.FeatureFlags
import unnamed.HeaderBodyItemDelegate
import unnamed.HeaderItemDelegate
import unnamed.MarginItemDelegate
import unnamed.MultiTypeListAdapter
import unnamed.StringResourceIds
import unnamed.StyleIds2
import unnamed.ViewIds
import unnamed.hideBanner

@AndroidEntryPoint
class AboutFlightDialog : Hilt_AboutFlightDialog<hideBanner>() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker3

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AttributesProvider

    @Inject
    lateinit var featureFlags: FeatureFlags
    private lateinit var aboutFlightList: RecyclerView
    /**
     * Filled by loadListItems and read by setupRecyclerView, so loadListItems must run first or
     * the lateinit access throws.
     */
    private lateinit var recyclerListItems: List<BaseListItem>

    private val adapter: MultiTypeListAdapter by lazy {
        MultiTypeListAdapter(arrayOf(
            HeaderBodyItemDelegate,
            HeaderItemDelegate,
            MarginItemDelegate
        ))
    }

    private fun loadListItems() {
        recyclerListItems = FareRuleItemBuilder.buildItems(FareQuoteState.getInstance(), requireContext(), featureFlags)
    }

    override fun inflateContent(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): hideBanner =
        hideBanner.inflate(inflater, parent, attachToParent)


    private fun setupRecyclerView(view: View) {
        aboutFlightList = view.findViewById(ViewIds.about_flight_list)
        aboutFlightList.adapter = adapter
        adapter.submitList(recyclerListItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on each view creation; if the dialog or its window is null, no animation is set.
        dialog?.window?.attributes?.windowAnimations = StyleIds2.DialogAnimationSlideUpDown
        loadListItems()
        setupRecyclerView(view)

        analyticsManager.logTransaction(
            AppSection.LOOK.appSection,
            AppScreen.RESULTS_FLIGHTSUMMARY_ABOUT_YOUR_FLIGHTS.screenState,
            null,
            adobeAnalyticsGlobalDataProvider.getAttributes()
        )
    }

    companion object {
        @JvmField
        val TAG: String = AboutFlightDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(): AboutFlightDialog = AboutFlightDialog().apply {
            val bundle = Bundle()
            // The title is stored as a resource id in the arguments, so it survives the fragment
            // being recreated by the system.
            bundle.putInt("EXTRA_TITLE", StringResourceIds.modal_about_your_flights)
            arguments = bundle
        }
    }
}
