/*
 * Shows an airport picker that loads airports through AirportSearchViewModel, lets the user search
 * or toggle favourites, and returns the chosen airport. The companion factories write the launch
 * options into the arguments Bundle, onCreate reads them and starts loading, and onViewCreated
 * wires the search box. When a subclass supplies listView, setAirports fills that list instead and
 * the search wiring is skipped. Taps end the picker in one of two ways: the search dialog calls
 * setResultData and then dismiss, while the list path sets the host activity's result and finishes
 * it.
 */
package com.ba.mobile.activity.airport.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.activity.airport.AirportPickerActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.model.Airport
import com.ba.mobile.views.AirportListAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject
import unnamed.AdapterObserverRegistry
import unnamed.AirportPickerAdapter
import unnamed.AirportPickerBinding
import unnamed.AirportSearchViewModel
import unnamed.AnalyticsManager
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.AttributesProvider
import unnamed.ErrorLogger
import unnamed.OnItemClickListener
import unnamed.PageName
import unnamed.PageType
import unnamed.SimpleTextWatcher
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.hideKeyboard

@AndroidEntryPoint
open class AirportPickerFragment : Hilt_AirportPickerFragment<AirportPickerBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so search text and filtered results are kept across
     * view recreation within the fragment's life.
     */
    private val viewModel: AirportSearchViewModel by viewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AttributesProvider

    private lateinit var adapter: AirportPickerAdapter

    /**
     * Both getters reread the arguments on every access and give null when no arguments were set
     * or the key is absent.
     */
    private val subSection: String?
        get() = arguments?.getString("EXTRA_SUBSECTION")

    private val screenState: String?
        get() = arguments?.getString("EXTRA_SCREEN_STATE")

    /**
     * The older picker's pages (AirportPickerAZFragment, a page of AirportPickerActivity) inflate
     * their own list here in place of this dialog's search; then the search is left unbound.
     */
    @JvmField
    protected var listView: ListView? = null

    /** The older pages' tracked page and page type; none for the search dialog. */
    open fun getPickerType(): PageName? = null

    open fun getPageType(): PageType? = null

    open fun getSubsection(): String? = subSection

    /**
     * Lists the airports of an older page (sorted in place when asked, with the fast-scroll index
     * when asked) and, on AirportPickerActivity, scrolls to its selected or preferred airport. A
     * tap hands the airport back to the host activity as its result.
     */
    fun setAirports(airports: MutableList<Airport>, sorted: Boolean, fastScroll: Boolean, preferredAirport: Boolean) {
        // Without listView this method does nothing, so it only has effect on pages that inflate
        // their own list.
        val list = listView ?: return
        // Sorts the caller's list in place by Airport's natural ordering, so the caller sees the
        // new order too.
        if (sorted) Collections.sort(airports)
        list.adapter = AirportListAdapter(requireContext(), airports)
        list.isFastScrollEnabled = fastScroll
        (activity as? AirportPickerActivity)?.getSelectedIndex(preferredAirport)?.let { list.setSelection(it) }
        list.setOnItemClickListener { _, row, _, _ ->
            activity?.run {
                // Relies on each row's tag holding its Airport, which the result carries back
                // under the AIRPORT intent key.
                setResult(Activity.RESULT_OK, Intent().putExtra(IntentExtraEnum.AIRPORT.key, row.tag as Airport))
                finish()
            }
        }
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): AirportPickerBinding =
        AirportPickerBinding.inflate(inflater, container, attachToRoot)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an activity nothing is loaded, no adapter is created and no observers are
        // registered.
        if (activity != null) {

            // These defaults apply when the fragment has no arguments. They give an unfiltered
            // load that is neither for booking nor for lowest price per year.
            var forBookFlight = false
            var forLowestPricePerYear = false
            var filter: String? = null

            if (arguments != null) {
                forBookFlight = requireArguments().getBoolean("EXTRA_IS_FOR_BOOK_FLIGHTS", false)
                forLowestPricePerYear = requireArguments().getBoolean("EXTRA_IS_FOR_LOWEST_PRICE_PER_YEAR", false)
                // The origin flag is stored on the view model so that it survives recreation.
                // onViewCreated later reads it to pick the from or to label.
                viewModel.enabled = requireArguments().getBoolean("EXTRA_IS_ORIGIN_AIRPORT", false)
                filter = requireArguments().getString("EXTRA_FILTER")
            }

            viewModel.allAirports.observe(this) {
                // A null airport list is only logged, not shown. The message joins three strings,
                // and forBookFlight chooses the middle one.
                if (it == null) {
                    ErrorLogger.logException(
                        Exception(
                            getString(StringResourceIds.air_port_list) + getString(
                                if (forBookFlight) {
                                    StringResourceIds.book_flight
                                } else {
                                    StringResourceIds.RTAD
                                }
                            ) + getString(StringResourceIds.IS_EMPTY)
                        )
                    )
                }
            }

            adapter = AirportPickerAdapter(object : OnItemClickListener {
                override fun onItemClick(view: View, positionInList: Int) {
                    // The favourite view is checked first, so a tap on it toggles the favourite
                    // without choosing the airport.
                    if (view.id == ViewIds.airport_picker_item_favourite) {
                        viewModel.toggleFavoriteAt(positionInList)
                    } else if (view.id == ViewIds.airport_picker_item_layout && activity != null) {
                        hideKeyboard()
                        // If no airport exists at that position, the tap is ignored and the picker
                        // stays open.
                        viewModel.getAirportAt(positionInList)?.let { chosenAirport ->
                            val result = Bundle()
                            result.putParcelable("DATA_SELECTED_AIRPORT", chosenAirport)
                            // The result is set before dismiss so that it is already in place when
                            // the dialog closes.
                            setResultData(result)
                            dismiss()
                        }
                    }
                }
            })
            // Every kind of adapter change, including both onItemRangeChanged overloads, scrolls d
            // back to position 0. A new search therefore shows its results from the top.
            AdapterObserverRegistry(adapter).bindTo(this, object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    getContentBinding().d.scrollToPosition(0)
                }

                override fun onItemRangeChanged(
                    positionStart: Int,
                    itemCount: Int,
                ) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    getContentBinding().d.scrollToPosition(0)
                }

                override fun onItemRangeInserted(
                    positionStart: Int,
                    itemCount: Int,
                ) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    getContentBinding().d.scrollToPosition(0)
                }

                override fun onItemRangeMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    itemCount: Int,
                ) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    getContentBinding().d.scrollToPosition(0)
                }

                override fun onItemRangeRemoved(
                    positionStart: Int,
                    itemCount: Int,
                ) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    getContentBinding().d.scrollToPosition(0)
                }

                override fun onItemRangeChanged(
                    positionStart: Int,
                    itemCount: Int,
                    payload: Any?,
                ) {
                    super.onItemRangeChanged(positionStart, itemCount, payload)
                    getContentBinding().d.scrollToPosition(0)
                }
            })

            viewModel.filteredAirports.observe(this) { airports ->
                if (listView != null) return@observe
                // update the list of airports
                adapter.submitList(airports)
                // handles 'no airport found' ui
                if (!airports.isNullOrEmpty()) {
                    getContentBinding().d.visibility = View.VISIBLE
                    getContentBinding().b.visibility = View.GONE
                } else {
                    getContentBinding().d.visibility = View.GONE
                    getContentBinding().b.text = getString(
                        StringResourceIds.error_message_no_airports,
                        viewModel.searchText
                    )
                    getContentBinding().b.visibility = View.VISIBLE
                }
            }

            // Loading starts only after all observers are registered.
            viewModel.loadAirports(filter, forLowestPricePerYear, forBookFlight)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Older list pages skip the search box, label, adapter binding and analytics entirely.
        if (listView != null) return

        // restore search text
        getContentBinding().g.setText(viewModel.searchText)
        // search as text is typed
        getContentBinding().g.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                viewModel.search(s)
            }
        })
        // Clearing g fires the watcher, so the search reruns with empty text.
        getContentBinding().h.setOnClickListener { getContentBinding().g.setText(null) }

        // true means the origin airport is being picked.
        if (viewModel.enabled) {
            getContentBinding().f.setText(StringResourceIds.from)
        } else {
            getContentBinding().f.setText(StringResourceIds.to)
        }

        // The adapter built in onCreate is attached here. That requires onCreate to have run with
        // an activity present, because otherwise the adapter was never created.
        getContentBinding().d.adapter = adapter

        // Logs under the LOOK section using the screen state and subsection from the arguments,
        // either of which may be null.
        analyticsManager.logTransaction(
            AppSection.LOOK.appSection,
            screenState,
            subSection,
            adobeAnalyticsGlobalDataProvider.attributes
        )
    }

    companion object {

        @JvmField
        val TAG: String = AirportPickerFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(subSection: String? = null): AirportPickerFragment {
            val screenState: String = AppScreen.CHEAPESTFARE_CHOOSE_DEPARTURE_CITY.screenState
            return createInstance(subSection, screenState, true, null, false, true)
        }

        @JvmStatic
        fun newAzInstance(
            subSection: String?,
            isOriginAirport: Boolean,
            filter: String?,
            isForBookFlight: Boolean,
        ): AirportPickerFragment {
            val screenState: String = AppScreen.AIRPORT_AZ.screenState
            return createInstance(
                subSection,
                screenState,
                isOriginAirport,
                filter,
                isForBookFlight,
                false,
            )
        }

        /**
         * The A to Z picker under the name that the flight status screens call it by.
         */
        @JvmStatic
        fun newInstanceWithFilter(
            subSection: String?,
            isOriginAirport: Boolean,
            filter: String?,
            isForBookFlight: Boolean,
        ): AirportPickerFragment = newAzInstance(subSection, isOriginAirport, filter, isForBookFlight)

        /**
         * The keys written here must match the ones that onCreate and the subSection and
         * screenState getters read. A mismatched key falls back silently to false or null.
         */
        fun createInstance(
            subSection: String?,
            screenState: String?,
            isOriginAirport: Boolean,
            filter: String?,
            isForBookFlight: Boolean,
            isForLowestPricePerYear: Boolean,
        ): AirportPickerFragment {
            return AirportPickerFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_SUBSECTION", subSection)
                    putString("EXTRA_SCREEN_STATE", screenState)
                    putBoolean("EXTRA_IS_ORIGIN_AIRPORT", isOriginAirport)
                    putString("EXTRA_FILTER", filter)
                    putBoolean("EXTRA_IS_FOR_BOOK_FLIGHTS", isForBookFlight)
                    putBoolean("EXTRA_IS_FOR_LOWEST_PRICE_PER_YEAR", isForLowestPricePerYear)
                }
            }
        }
    }
}
