/*
 * Shows a dialog listing baggage allowances for each flight segment in the shared fare-quote state
 * for which hasBothBaggage() returns true. For each such segment it shows a flight summary header,
 * collapsible checked and hand baggage sections, and a spacer. buildItems runs once in onCreate.
 * It turns each segment's DisplayInformation parameters into text, bullet and link rows through
 * buildExpandableEntry and createUrlItem. onViewCreated then hands the list to a lazily built
 * ExpandableListAdapter. Taps come back through onItemClick, which either toggles a section or
 * opens a link. Missing city names and dates are logged and replaced with empty strings.
 */
package com.ba.mobile.activity.book.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.selling.network.DisplayInformation
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.selling.network.Parameter
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.BulletItem
import com.ba.mobile.common.model.shared.listadapter.ExpandableEntryItem
import com.ba.mobile.common.model.shared.listadapter.FlightSummaryItem
import com.ba.mobile.common.model.shared.listadapter.SimpleTextItem
import com.ba.mobile.common.model.shared.listadapter.UrlItem
import com.ba.mobile.selling.farequote.model.local.BaggageAllowanceDialogData
import com.ba.mobile.ui.dlcomponents.listadapter.marginitem.MarginItem
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import unnamed.AdapterDelegate
import unnamed.AirportRepository
import unnamed.AnalyticsTracker3
import unnamed.ApiConfig2
import unnamed.AppLogger
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.AttributesProvider
import unnamed.BaggageAllowanceBinding
import unnamed.BulletItemDelegate
import unnamed.DateFormatter
import unnamed.DimenResources
import unnamed.ChevronRowFactory
import unnamed.ExpandableListAdapter
import unnamed.FareQuoteState
import unnamed.FlightSummaryItemDelegate
import unnamed.MarginItemDelegate
import unnamed.OnItemClickListener
import unnamed.SimpleTextItemDelegate
import unnamed.StringResources
import unnamed.StyleIds2
import unnamed.UrlItemDelegate
import unnamed.decapitalizeFirst
import unnamed.isNotNullOrEmpty
import unnamed.openUrl

@AndroidEntryPoint
class BaggageAllowanceDialog : Hilt_BaggageAllowanceDialog<BaggageAllowanceBinding>(),
    OnItemClickListener {

    @Inject
    lateinit var environmentManager: ApiConfig2

    @Inject
    lateinit var analyticsManager: AnalyticsTracker3

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AttributesProvider

    @Inject
    lateinit var baAirportsSqliteDb: AirportRepository
    /**
     * Written into the saved-state bundle by onSaveInstanceState; buildItems reads the
     * FareQuoteState singleton, not this field.
     */
    var dialogData: BaggageAllowanceDialogData? = null

    /**
     * Created on first access in onViewCreated; it gets this dialog as its click listener, so taps
     * reach onItemClick.
     */
    private val adapter: ExpandableListAdapter by lazy { createAdapter() }
    /**
     * Assigned in onCreate, which runs before onViewCreated reads it; reading it earlier would
     * throw.
     */
    private lateinit var recyclerListItems: List<BaseListItem>

    private val bookingSingleton: FareQuoteState = FareQuoteState.getInstance()

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): BaggageAllowanceBinding {
        val binding = BaggageAllowanceBinding.inflate(inflater, container, attachToRoot)

        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built once per fragment instance, so a recreated view reuses this list instead of
        // reading the fare-quote state again.
        recyclerListItems = buildItems()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(EXTRA_BAGGAGE_ALLOWANCE_DATA, dialogData)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set after super.onViewCreated so the dialog and its window exist; if dialog or window is
        // null the animation is skipped.
        dialog?.window?.attributes?.windowAnimations = StyleIds2.DialogAnimationSlideUpDown

        getContentBinding().recyclerView.adapter = adapter
        (adapter).submitList(recyclerListItems)

        // Logged every time the view is created, not once per dialog.
        analyticsManager.logTransaction(
            AppSection.LOOK.appSection,
            AppScreen.RESULTS_FLIGHTSUMMARY_YOUR_BAGGAGE_ALLOWANCE.screenState,
            null,
            adobeAnalyticsGlobalDataProvider.getAttributes()
        )
    }

    /**
     * Ids carry the original segment index, so skipped segments leave gaps. For example, showing
     * segments 0 and 2 gives f0, c0, h0, m0, f2, c2, h2, m2, which keeps every id unique.
     */
    private fun buildItems(): List<BaseListItem> {
        val flightSummaryItems = mutableListOf<BaseListItem>()
        var flightSummaryItemsNum = 0
        bookingSingleton.segments.forEachIndexed { segmentNumber, segment ->
            val baggageInfo = segment.baggageDisplayInformation
            // A segment that fails this check adds nothing, not even its header, and is not
            // counted in flightSummaryItemsNum.
            if (baggageInfo == null || !baggageInfo.hasBothBaggage()) return@forEachIndexed
            flightSummaryItemsNum++

            // Flight summary header
            flightSummaryItems += buildFlightSummary("f$segmentNumber", segment)

            // Checked
            val checkedBaggageInfo = baggageInfo.checkedBaggage
            // A null section, or one that buildExpandableEntry returns as null, is left out; the
            // header and margin are still added.
            checkedBaggageInfo?.let { info ->
                buildExpandableEntry(
                    "c$segmentNumber",
                    info
                )
            }
                ?.let { item -> flightSummaryItems += item }

            // Hand
            val handBaggageInfo = baggageInfo.handBaggage
            handBaggageInfo?.let { info ->
                buildExpandableEntry(
                    "h$segmentNumber",
                    info
                )
            }
                ?.let { item -> flightSummaryItems += item }

            flightSummaryItems += MarginItem("m$segmentNumber")
        }

        // When more than one but not all segments are shown,
        // the first and last summaries use the trip's destination city
        if (flightSummaryItemsNum < bookingSingleton.segments.size && flightSummaryItemsNum > 1) {
            // The condition holds only when at least two summaries exist and at least one segment
            // was skipped. For example, with 3 segments and 2 shown, 2 < 3 and 2 > 1. The first
            // summary gets a new arrival city and the last gets a new departure city.
            val firstFlightSummary =
                flightSummaryItems.first { it is FlightSummaryItem } as FlightSummaryItem
            val arrivalCityCode = bookingSingleton.getPassengerCounts().destination?.airportCode
            var cityName = baAirportsSqliteDb.findAirport(arrivalCityCode)?.cityName
            if (cityName == null) {
                AppLogger.logError("Missing arrival city name for flight segment:$arrivalCityCode")
                // An empty name makes both isNotNullOrEmpty checks fail, so neither summary is
                // changed.
                cityName = ""
            }
            // Compared without case, so a summary already showing the same name in other capitals
            // is kept.
            if (cityName.isNotNullOrEmpty() && !cityName.equals(
                    firstFlightSummary.arrivalCityName,
                    true
                )
            ) {
                val updatedFlightSummary =
                    firstFlightSummary.copy(arrivalCityName = cityName)
                // The summary is found by data-class equality. Its id includes the segment index,
                // so this matches the same item that first() returned.
                val index = flightSummaryItems.lastIndexOf(firstFlightSummary)
                flightSummaryItems[index] = updatedFlightSummary
            }
            // Searched after the first one may have been replaced. With two or more summaries the
            // last is a different item, so the earlier change is not undone.
            val lastFlightSummary =
                flightSummaryItems.last { it is FlightSummaryItem } as FlightSummaryItem
            if (cityName.isNotNullOrEmpty() && !cityName.equals(
                    lastFlightSummary.departureCityName,
                    true
                )
            ) {
                val updatedFlightSummary = lastFlightSummary.copy(departureCityName = cityName)
                val index = flightSummaryItems.lastIndexOf(lastFlightSummary)
                flightSummaryItems[index] = updatedFlightSummary
            }
        }
        // With no segment shown the list stays empty. With exactly one, the headers are removed
        // and an xl margin is put first. "m$0" is the literal text m$0, because $ followed by a
        // digit is not a template, so it cannot clash with the segment's own "m0".
        return if (flightSummaryItemsNum == 1) {
            flightSummaryItems.add(0, MarginItem("m$0", heightDimenId = DimenResources.dl_spacing_xl))
            // With a single flight, the flight summary headers are not displayed
            flightSummaryItems.filter { it !is FlightSummaryItem }
        } else {
            flightSummaryItems
        }
    }

    /**
     * Returns null when there are no parameters. Otherwise it sorts each parameter, in order, into
     * a link, half header, header or bullet. It ends with a divider margin and starts collapsed.
     */
    private fun buildExpandableEntry(index: String, baggageInfo: DisplayInformation):
            ExpandableEntryItem? {
        val displayInformation = baggageInfo.displayInformation
        if (displayInformation.isNullOrEmpty()) {
            AppLogger.logWarning("Baggage Allowance parameters are missing")
            return null
        }

        val items = mutableListOf<BaseListItem>()
        // Rows depend on the neighbouring parameters, so their order matters: a link uses the next
        // parameter, and a half header both uses and claims the next one.
        displayInformation.forEachIndexed { i, parameter ->
            val parameterValue = parameter.parameterValue
            when {
                // URL
                parameterValue != null && parameterValue.contains(">{URL") && i + 1 != displayInformation.size && displayInformation[i + 1].isUrl -> {
                    // The following URL parameter is used here. On its own turn it matches no
                    // branch, because every later branch that could add a row needs !isUrl, so it
                    // is not added twice.
                    createUrlItem(index + i, parameter, displayInformation[i + 1])?.let { items.add(it) }
                }

                // Simple text
                parameter.isHalfHeader && parameterValue != null -> {
                    // Example: "Weight" followed by "Up to 23kg" gives "Weight: " plus
                    // decapitalizeFirst of "Up to 23kg". If the half header is last, paramNext is
                    // "" and the text ends in ": ". If the next value is null, nothing is
                    // appended.
                    val paramNext = if (i + 1 < displayInformation.size) displayInformation[i + 1].parameterValue else ""
                    val value = parameterValue + (paramNext?.let { ": " + it.decapitalizeFirst(Locale.UK) } ?: "")
                    items.add(
                        SimpleTextItem(
                            id = parameter.parameterId ?: index + i,
                            text = value,
                            topPadding = if (i > 0) DimenResources.dl_spacing_m else -1
                        )
                    )
                }

                parameter.isHeader && parameterValue != null -> {
                    items.add(
                        SimpleTextItem(
                            id = parameter.parameterId ?: index + i,
                            text = parameterValue,
                            topPadding = if (i > 0) DimenResources.dl_spacing_m else -1
                        )
                    )
                }

                // A bullet point item
                !parameter.isUrl && (i == 0 || !displayInformation[i - 1].isHalfHeader) && parameterValue != null ->
                    items.add(
                        BulletItem(
                            id = parameter.parameterId ?: index + i,
                            text = parameterValue
                        )
                    )

                // An item following a half header was already added with it;
                // URL already added to the items list
                !parameter.isUrl -> {
                    // Reaching this point without a preceding half header means parameterValue was
                    // null, since the bullet branch failed only on that. After a half header the
                    // value was already joined, so nothing is logged.
                    if (i == 0 || !displayInformation[i - 1].isHalfHeader) {
                        // SHOULD NEVER HAPPEN!
                        AppLogger.logWarning(ERROR_MESSAGE_BAGGAGE_INFO_ITEM + parameter)
                    }
                }
            }
        }

        // Add margin at the end
        items.add(MarginItem("${index}m", hasDivider = true))

        // The title depends only on isCheckedBaggageInfo, not on the index prefix.
        return ExpandableEntryItem(
            id = index,
            title = resources.getString(
                if (baggageInfo.isCheckedBaggageInfo) StringResources.checked_baggage_allowance
                else StringResources.hand_baggage_allowance
            ),
            expandedItems = items,
            isExpanded = false
        )
    }

    /**
     * Any failed lookup or missing date is logged and becomes "". Missing operator details also
     * fall back to "", so a summary is always returned.
     */
    private fun buildFlightSummary(index: String, priceQuoteSegment: FullFlightSegment): FlightSummaryItem {
        var departureCityName = baAirportsSqliteDb.findAirport(priceQuoteSegment.fullFlight.basicFlight.departureAirportCode)?.cityName
        if (departureCityName == null) {
            AppLogger.logError("Missing departure city name for flight segment:$priceQuoteSegment")
            departureCityName = ""
        }
        var arrivalCityName = baAirportsSqliteDb.findAirport(priceQuoteSegment.fullFlight.basicFlight.arrivalAirportCode)?.cityName
        if (arrivalCityName == null) {
            AppLogger.logError("Missing arrival city name for flight segment:$priceQuoteSegment")
            arrivalCityName = ""
        }
        var formattedDepartureDate = priceQuoteSegment.fullFlight.basicFlight.departureDateTime
        if (formattedDepartureDate == null) {
            AppLogger.logError("Missing departure date for flight segment:$priceQuoteSegment")
            formattedDepartureDate = ""
        }
        val formatDate = DateFormatter.formatDate(formattedDepartureDate)
        return FlightSummaryItem(
            id = index,
            departureCityName = departureCityName,
            arrivalCityName = arrivalCityName,
            departureDate = formatDate,
            operatingCarrierCode = priceQuoteSegment.baggageDisplayInformation?.operatingCarrierCode
                ?: "",
            operatingCarrierName = priceQuoteSegment.baggageDisplayInformation?.operatingCarrierDisplayName
                ?: ""
        )
    }


    /**
     * Positions map to the adapter's current list, which includes expanded child rows; taps on any
     * other item type are ignored.
     */
    override fun onItemClick(v: View, positionInList: Int) {
        val item = adapter.getItem(positionInList)
        when (item) {
            is ExpandableEntryItem -> {
                adapter.toggleExpanded(positionInList)
            }
            is UrlItem -> {
                openUrl(item.url)
            }
        }
    }

    /**
     * Types are matched without case; isUrl is a case-sensitive prefix test on the id and is false
     * when the id is null.
     */
    private val Parameter.isHalfHeader get() = parameterType.equals(HALF_HEADER, true)
    private val Parameter.isHeader get() = parameterType.equals(HEADER, true)
    private val Parameter.isUrl get() = parameterId?.startsWith(URL) ?: false

    /**
     * textParam supplies the link text and, if present, the id. urlParam supplies the address. It
     * returns null when either is empty.
     */
    private fun createUrlItem(index: String, textParam: Parameter, urlParam: Parameter):
            UrlItem? = with(urlParam) {
        val text = stripUrlMarkers(textParam.parameterValue ?: "")
        if (parameterValue.isNullOrEmpty()
            || text.isEmpty()
        ) {
            AppLogger.logWarning("Missing baggage allowance url. Url item is: $textParam$urlParam")
            return null
        }
        // The early return above ensures parameterValue is not null here. Any value not starting
        // with "http" is prefixed with the value of getUserPoolId().
        val url = if (!parameterValue!!.startsWith("http"))
            environmentManager.getUserPoolId() + parameterValue
        else parameterValue!!

        return UrlItem(
            id = textParam.parameterId ?: index,
            text = text,
            url = url
        )
    }

    /**
     * Example: "<Read more>{URL}" becomes "Read more>{URL}", then "Read more>{URL", then "Read
     * more". replaceAfter leaves text without the marker unchanged.
     */
    private fun stripUrlMarkers(hrefUrl: String): String =
        hrefUrl.replace("<", "")
            .replaceAfter(">{URL", "")
            .replace(">{URL", "")

    /**
     * Each item type in the list needs a matching delegate here.
     */
    private fun createAdapter(): ExpandableListAdapter {
        val adapterDelegates: Array<AdapterDelegate<BaseListItem>> = arrayOf(
            FlightSummaryItemDelegate,
            ChevronRowFactory,
            UrlItemDelegate,
            BulletItemDelegate,
            SimpleTextItemDelegate,
            MarginItemDelegate
        )

        return ExpandableListAdapter(adapterDelegates, this)
    }

    companion object {

        @JvmField
        val TAG: String = BaggageAllowanceDialog::class.java.simpleName
        /**
         * Stored in the arguments as a string resource id by newInstance.
         */
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_BAGGAGE_ALLOWANCE_DATA = "EXTRA_BAGGAGE_ALLOWANCE_DATA"
        private const val HALF_HEADER = "HALF_HEADER"
        private const val HEADER = "HEADER"
        private const val URL = "URL"
        private const val ERROR_MESSAGE_BAGGAGE_INFO_ITEM = "Couldn't parse baggage allowance info item. Item is: "

        @JvmStatic
        fun newInstance(baggageAllowanceDialogData: BaggageAllowanceDialogData?): BaggageAllowanceDialog {
            val dialog = BaggageAllowanceDialog()
            val arguments = Bundle()

            arguments.putInt(
                EXTRA_TITLE,
                StringResources.baggage_allowance_title
            )
            arguments.putParcelable(EXTRA_BAGGAGE_ALLOWANCE_DATA, baggageAllowanceDialogData)
            dialog.arguments = arguments

            return dialog
        }
    }
}
