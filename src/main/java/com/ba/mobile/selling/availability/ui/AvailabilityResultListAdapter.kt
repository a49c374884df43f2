/*
 * Turns one flight availability result into a flat list of typed rows for a RecyclerView: a tax
 * line, warnings, direct and connecting flight cards with optional departure headers,
 * nearby-airport rows and a legal disclaimer. Callers pass a ResultData to setData, which resets
 * all expand state and rebuilds the list. With no options it shows five loading placeholder rows
 * instead. getItemViewType, onCreateViewHolder and onBindViewHolder all work from the same items
 * list and from each row's viewType. The inner view holders read and write adapter state: card
 * expansion, nearby expansion and disclaimer collapse. Clicking a nearby-airports row or the
 * disclaimer toggle re-renders without new data.
 */
package com.ba.mobile.selling.availability.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import unnamed.AvailabilityLegalDisclaimerItemBinding
import unnamed.AvailabilityResultShimmerItemBinding
import unnamed.ConnectingFlightsHeaderBinding
import unnamed.CurrencyFormatter
import unnamed.DepartureLocationHeaderBinding
import unnamed.FlightOption
import unnamed.FlightOptionCardBinding
import unnamed.FlightOptionWrapper
import unnamed.GroupedFlightOptions
import unnamed.NearbyAirportsBinding
import unnamed.StringResources
import unnamed.TaxInfoItemBinding
import unnamed.WarningItemBinding
import unnamed.formatAccessibilityDate
import unnamed.formatHtml

/**
 * Card selection is not handled here; the onOptionSelected callback is passed unchanged to each
 * card view.
 */
internal class AvailabilityResultListAdapter(
    private val context: Context,
    private val currencyFormatter: CurrencyFormatter,
    private val onOptionSelected: (FlightOption) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every field has a default, so ResultData() is the empty state the adapter starts with. Its
     * empty GroupedFlightOptions is handed to hasNoOptions when the list is built.
     */
    data class ResultData(
        val taxInclusiveMessage: String = "",
        val flightOptions: GroupedFlightOptions = GroupedFlightOptions(),
        val warnings: List<String> = emptyList(),
        val dateCalendarId: Int? = null,
        val selectedDate: LocalDate? = null,
        val legalDisclaimerCollapsedMessage: CharSequence = "",
        val legalDisclaimerExpandedMessage: CharSequence = ""
    )

    /**
     * Holds the last data passed to setData. Clicks on nearby-airport rows rebuild the list from
     * it, so changing it outside setData would also change what those clicks display.
     */
    private var resultData = ResultData()

    /**
     * Adds rows for each wrapper in order: an optional header for its departure location, then one
     * card per option. For example, wrappers [X with 2 options, Y with 1] and
     * includeLocationHeader true give header X, card, card, header Y, card.
     */
    private fun addOptions(items: MutableList<Item>, includeLocationHeader: Boolean, options: List<FlightOptionWrapper>) {
        options.forEach { wrapper ->
            if (includeLocationHeader) {
                items.add(Item.DepartureLocationHeader(wrapper.departureLocation))
            }
            wrapper.flightOptions.forEach { option ->
                items.add(Item.FlightOptionCard(option))
            }
        }
    }

    /**
     * The single source of rows for item count, view type and binding. The card and disclaimer
     * holders also search it to find card positions and the first card.
     */
    private val items: MutableList<Item> = mutableListOf()
    /**
     * Entry point for every rebuild. setData calls it, and so does a click on a nearby-airports
     * row.
     */
    private fun updateItems() {
        if (resultData.flightOptions.hasNoOptions()) {
            showLoadingShimmer()
        } else {
            showResults()
        }
    }

    /**
     * Shows five identical placeholder rows while there are no options to list.
     */
    private fun showLoadingShimmer() {
        items.clear()
        repeat(5) {
            items += Item.LoadingShimmer
        }
        // Whole-list refresh. The rows are rebuilt from scratch, so there are no item-level change
        // events to send.
        notifyDataSetChanged()
    }

    /**
     * Builds rows in a fixed order: tax info, warnings, direct, nearby direct, connecting header
     * and connecting, nearby connecting, then the disclaimer. The expansion flags are updated
     * before any row is added, because the nearby sections read them.
     */
    private fun showResults() {
        // The local copy shadows the property, so every step below reads the same ResultData.
        val resultData = resultData
        with(items) {
            clear()

            // expand both nearby airport lists when there are no direct or connecting flights
            if (resultData.flightOptions.directOptions.isEmpty() && resultData.flightOptions.connectingOptions.isEmpty()) {
                nearbyDirectExpanded = true
                nearbyConnectingExpanded = true
            }

            // if there is only one flight in a nearby airport list, expand it
            val nearbyDirectFlightCount = resultData.flightOptions.nearbyDirectOptions.sumOf { it.flightOptions.size }
            // Example: nearby direct wrappers holding 1 and 0 options sum to 1, so that section is
            // listed at once instead of as a collapsed row. Once a flag is true it stays true
            // until setData resets it.
            if (nearbyDirectFlightCount == 1) {
                nearbyDirectExpanded = true
            }

            val nearbyConnectingFlightCount = resultData.flightOptions.nearbyConnectingOptions.sumOf { it.flightOptions.size }
            if (nearbyConnectingFlightCount == 1) {
                nearbyConnectingExpanded = true
            }

            // A TaxInfo row is always first, even when the message is the empty default.
            add(Item.TaxInfo(resultData.taxInclusiveMessage))

            // Only a warning whose text exactly matches the different-search-date string gets the
            // calendar id and selected date. Its view holder uses them for accessibility ordering
            // and description.
            resultData.warnings.forEach { warning ->
                val warningItem = if (warning == context.getString(StringResources.all_flights_different_search_date)) {
                    Item.WarningItem(warning, resultData.dateCalendarId, resultData.selectedDate)
                } else {
                    Item.WarningItem(warning)
                }
                add(warningItem)
            }

            // Whether headers are included depends on citySearch, so a non-city search shows its
            // direct cards without location headers.
            if (resultData.flightOptions.directOptions.isNotEmpty()) {
                // departure location headers are added only for city searches
                addOptions(this, resultData.flightOptions.citySearch, resultData.flightOptions.directOptions)
            }

            if (resultData.flightOptions.nearbyDirectOptions.isNotEmpty()) {
                if (nearbyDirectExpanded) {
                    // expanded nearby options are always listed with their departure location headers
                    addOptions(this, true, resultData.flightOptions.nearbyDirectOptions)
                } else {
                    add(
                        Item.NearbyAirports(
                            true,
                            resultData.flightOptions.nearbyDirectOptions
                        )
                    )
                }
            }

            if (resultData.flightOptions.connectingOptions.isNotEmpty()) {
                // The connecting header only separates two groups, so it is added only when direct
                // cards come before it.
                if (resultData.flightOptions.directOptions.isNotEmpty()) {
                    add(Item.ConnectingFlightsHeader)
                }
                // departure location headers are added only for city searches
                addOptions(this, resultData.flightOptions.citySearch, resultData.flightOptions.connectingOptions)
            }

            if (resultData.flightOptions.nearbyConnectingOptions.isNotEmpty()) {
                if (nearbyConnectingExpanded) {
                    // expanded nearby options are always listed with their departure location headers
                    addOptions(this, true, resultData.flightOptions.nearbyConnectingOptions)
                } else {
                    add(
                        Item.NearbyAirports(
                            false,
                            resultData.flightOptions.nearbyConnectingOptions
                        )
                    )
                }
            }

            // The disclaimer is always the last row of a result list.
            add(Item.LegalDisclaimer(resultData.legalDisclaimerCollapsedMessage, resultData.legalDisclaimerExpandedMessage))
        }
        notifyDataSetChanged()
    }

    /**
     * Replacing data clears card expansion, both nearby expansion flags and the list.
     * legalDisclaimerCollapsed is not reset here, so the disclaimer keeps its state across new
     * data.
     */
    fun setData(data: ResultData) {
        this.resultData = data
        // The map is keyed by card items, so entries from the previous data must not carry over to
        // new cards.
        cardExpandedState.clear()
        nearbyDirectExpanded = false
        nearbyConnectingExpanded = false
        updateItems()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The Int comes from the Item subclass. onCreateViewHolder maps it back to a holder, so the
     * two must stay in sync.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Each cast matches the holder type that onCreateViewHolder creates for that viewType.
     * ConnectingFlightsHeaderViewHolder has no branch because its layout takes no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DepartureLocationHeaderViewHolder -> holder.bind(item as Item.DepartureLocationHeader)
            is FlightOptionCardViewHolder -> holder.bind(item as Item.FlightOptionCard)
            is TaxInfoViewHolder -> holder.bind(item as Item.TaxInfo)
            is WarningItemViewHolder -> holder.bind(item as Item.WarningItem)
            is NearbyAirportsViewHolder -> holder.bind(item as Item.NearbyAirports)
            is LoadingShimmerViewHolder -> holder.bind()
            is LegalDisclaimerViewHolder -> holder.bind(item as Item.LegalDisclaimer)
        }
    }

    /**
     * Inflates every row layout. It is created once from the adapter's context, not from each
     * parent.
     */
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Each binding is inflated with attachToParent false, so the RecyclerView attaches the views
     * itself. Any viewType without a branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FLIGHT_OPTION_CARD -> FlightOptionCardViewHolder(
                FlightOptionCardBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_DEPATURE_LOCATION_HEADER -> DepartureLocationHeaderViewHolder(
                DepartureLocationHeaderBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_CONNECTING_FLIGHTS_HEADER -> ConnectingFlightsHeaderViewHolder(
                ConnectingFlightsHeaderBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_TAX_INFO -> TaxInfoViewHolder(
                TaxInfoItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_WARNING_ITEM -> WarningItemViewHolder(
                WarningItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_NEARBY_AIRPORTS -> NearbyAirportsViewHolder(
                NearbyAirportsBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_LOADING_SHIMMER -> LoadingShimmerViewHolder(
                AvailabilityResultShimmerItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_LEGAL_DISCLAIMER -> LegalDisclaimerViewHolder(
                AvailabilityLegalDisclaimerItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            else -> error("Unknown viewType: $viewType")
        }
    }

    /**
     * Keyed by data-class equality, so two equal FlightOptionCard items share one expanded entry.
     * Cleared on every setData.
     */
    private val cardExpandedState = hashMapOf<Item.FlightOptionCard, Boolean>()

    inner class FlightOptionCardViewHolder(val binding: FlightOptionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item.FlightOptionCard) {
            // A card the user has never toggled shows collapsed.
            val isExpanded = cardExpandedState[item] ?: false
            // The card's index counts cards only. Example: items [TaxInfo, card A, header, card B]
            // give B index 1 of 2. For equal duplicates, indexOf returns the first one's position.
            val flightOptions = items.filterIsInstance<Item.FlightOptionCard>()
            val currentIndex = flightOptions.indexOf(item)

            binding.secondCard.bind(item.option, currencyFormatter, isExpanded, currentIndex, flightOptions.size)
            // The listener is set again on every bind, so a recycled view writes to the state of
            // the card it is showing now.
            binding.secondCard.setOnExpanded { expanded ->
                cardExpandedState[item] = expanded
            }
            binding.secondCard.setOnOptionSelected(onOptionSelected)
        }
    }

    /**
     * Binds the disclaimer row. Its text is rebuilt by bindLegalDisclaimer each time it is bound
     * or toggled.
     */
    inner class LegalDisclaimerViewHolder(val binding: AvailabilityLegalDisclaimerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item.LegalDisclaimer) {
            // LinkMovementMethod lets the TextView send taps to its ClickableSpan and URLSpan
            // ranges.
            binding.primaryText.movementMethod = LinkMovementMethod.getInstance()
            bindLegalDisclaimer(binding, item.collapsedMessage, item.expandedMessage)
        }
    }

    /**
     * Adapter-wide disclaimer state: it starts collapsed, and only a toggle link changes it.
     */
    private var legalDisclaimerCollapsed = true

    /**
     * Chooses the collapsed or expanded message and swaps each URLSpan whose url contains "toggle"
     * for a ClickableSpan that flips the state and rebinds this same binding. The span's start,
     * end and flags are kept.
     */
    private fun bindLegalDisclaimer(binding: AvailabilityLegalDisclaimerItemBinding, collapsedMessage: CharSequence, expandedMessage: CharSequence) {
        val flightOptionCards = items.filterIsInstance<Item.FlightOptionCard>()
        // Reads the first card in items, so this relies on at least one card being in the list.
        // Its first cabin's currency code is only needed to format the expanded message.
        val option = flightOptionCards[0]
        // The collapsed message is used as given; only the expanded message goes through
        // formatHtml with the currency code.
        val messageHtml = if(legalDisclaimerCollapsed) {
            collapsedMessage
        } else {
            expandedMessage.formatHtml(option.option.availableCabins[0].currency.currencyCode)
        }

        // The spans are changed on a new SpannableString, not on the original message, so each
        // rebind starts again from the source text.
        with(SpannableString(messageHtml)) {
            getSpans(0, messageHtml.length, URLSpan::class.java)
                .forEach {
                    // Only spans whose url contains "toggle" are replaced; other URLSpans stay as
                    // links that LinkMovementMethod can open.
                    if (it.url.contains("toggle")) {
                        val start = getSpanStart(it)
                        val end = getSpanEnd(it)
                        val flags = getSpanFlags(it)
                        removeSpan(it)

                        // The click changes the text directly, without notifyDataSetChanged, so
                        // the disclaimer row is updated without rebuilding the list.
                        setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The recursive call builds the text for the other state, and that
                                // text brings its own toggle link.
                                legalDisclaimerCollapsed = !legalDisclaimerCollapsed
                                bindLegalDisclaimer(binding, collapsedMessage, expandedMessage)
                            }
                        }, start, end, flags)
                    }
                }

            // Assigned after all spans are replaced, so the TextView gets only the final spans.
            binding.primaryText.text = this
        }
    }

    inner class LoadingShimmerViewHolder(val binding: AvailabilityResultShimmerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The safe cast to Animatable means a drawable without animation is shown as it is, not
         * started.
         */
        fun bind() {
            (binding.topShim.drawable as? Animatable)?.start()
            (binding.leftShim.drawable as? Animatable)?.start()
            (binding.rightShim.drawable as? Animatable)?.start()
            (binding.bottomShim.drawable as? Animatable)?.start()
        }
    }

    /**
     * This holder is never bound. Its text comes entirely from the inflated layout.
     */
    inner class ConnectingFlightsHeaderViewHolder(binding: ConnectingFlightsHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TaxInfoViewHolder(val binding: TaxInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item.TaxInfo) {
            binding.titleText.text = item.taxInclusiveMessage
        }
    }

    inner class WarningItemViewHolder(val binding: WarningItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Accessibility fields are reset first because holders are reused; otherwise a plain
         * warning could keep the date description and traversal order of a previous bind.
         */
        fun bind(item: Item.WarningItem) {
            binding.text.text = item.warning
            binding.text.contentDescription = null
            binding.text.accessibilityTraversalBefore = View.NO_ID
            // With a calendar id, screen readers visit this text before that view. The content
            // description gets the date only when a selected date is also present.
            item.dateCalendarId?.let {
                binding.text.accessibilityTraversalBefore = it
                item.selectedDate?.let { date ->
                    binding.text.contentDescription = item.warning + " " + formatAccessibilityDate(date)
                }
            }
        }
    }

    inner class DepartureLocationHeaderViewHolder(val binding: DepartureLocationHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item.DepartureLocationHeader) {
            // Fills the location into the departure format string, for example to give a line
            // naming the location from the item.
            binding.text.text = context.getString(
                StringResources.availability_result_departure, item.location)
        }
    }

    /**
     * When true, the matching nearby section is listed as headers and cards instead of one summary
     * row. Set by the count rules in showResults or by a click, and cleared only by setData.
     */
    private var nearbyDirectExpanded = false
    private var nearbyConnectingExpanded = false
    inner class NearbyAirportsViewHolder(val binding: NearbyAirportsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item.NearbyAirports) {
            showCheapestPrice(item.options)
            // A click expands only its own section and rebuilds the whole list from the current
            // resultData.
            binding.text.setOnClickListener {
                if (item.directFlights) {
                    nearbyDirectExpanded = true
                } else {
                    nearbyConnectingExpanded = true
                }
                updateItems()
            }
        }

        /**
         * Shows the cheapest cabin price across the given options, or clears the text if there is none.
         */
        private fun showCheapestPrice(options: List<FlightOptionWrapper>) {
            // Searches all options of every wrapper and skips options whose cheapestCabin is null.
            // Example: prices 120, 95 and null select 95. With no cabins the text is cleared.
            val cheapestCabin = options
                .flatMap { it.flightOptions }
                .mapNotNull { it.cheapestCabin }
                .minByOrNull { it.lowestSegmentPrice }
            if (cheapestCabin != null) {
                val startingPrice = currencyFormatter.formatCurrency(cheapestCabin.lowestSegmentPrice, cheapestCabin.currency, false)
                binding.text.text = "${context.getString(StringResources.availability_nearby_airports)}\n${
                    context.getString(StringResources.availability_nearby_starting_at, startingPrice)
                }"
                return
            }
            binding.text.text = null
        }
    }

    /**
     * Each row kind carries its view type in the constructor. Data classes and data objects give
     * the value equality that the card-state map and indexOf rely on.
     */
    sealed class Item(val viewType: Int) {
        data class FlightOptionCard(val option: FlightOption) : Item(VIEW_TYPE_FLIGHT_OPTION_CARD)
        data class DepartureLocationHeader(val location: String) : Item(VIEW_TYPE_DEPATURE_LOCATION_HEADER)
        data object ConnectingFlightsHeader : Item((VIEW_TYPE_CONNECTING_FLIGHTS_HEADER))
        data class TaxInfo(val taxInclusiveMessage: String) : Item((VIEW_TYPE_TAX_INFO))
        data class WarningItem(val warning: String, val dateCalendarId: Int? = null, val selectedDate: LocalDate? = null) : Item(
            VIEW_TYPE_WARNING_ITEM)
        data class NearbyAirports(val directFlights: Boolean, val options: List<FlightOptionWrapper>) : Item(VIEW_TYPE_NEARBY_AIRPORTS)
        data object LoadingShimmer : Item((VIEW_TYPE_LOADING_SHIMMER))
        data class LegalDisclaimer(val collapsedMessage: CharSequence, val expandedMessage: CharSequence) : Item((VIEW_TYPE_LEGAL_DISCLAIMER))
    }

    /**
     * The view type ids only need to be distinct from each other. The values themselves have no
     * meaning beyond matching Item to a holder.
     */
    companion object {
        private const val VIEW_TYPE_FLIGHT_OPTION_CARD = 1
        private const val VIEW_TYPE_DEPATURE_LOCATION_HEADER = 2
        private const val VIEW_TYPE_CONNECTING_FLIGHTS_HEADER = 3
        private const val VIEW_TYPE_TAX_INFO = 4
        private const val VIEW_TYPE_WARNING_ITEM = 5
        private const val VIEW_TYPE_NEARBY_AIRPORTS = 6
        private const val VIEW_TYPE_LOADING_SHIMMER = 7
        private const val VIEW_TYPE_LEGAL_DISCLAIMER = 8
    }
}
