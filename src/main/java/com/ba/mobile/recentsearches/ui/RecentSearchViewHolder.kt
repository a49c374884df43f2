/*
 * Turns one RecentSearch into a list row showing both airports, the dates, the traveller count and
 * the cabin class, and passes a tap on the row to the search's onSearchClick. The companion's
 * delegate matches this file's Item, inflates the row layout and builds the holder, and bind fills
 * the views from that item. Item also builds an id string from the search's fields.
 */
package com.ba.mobile.recentsearches.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ba.mobile.common.model.shared.LocationCode
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.AdapterDelegate
import unnamed.LayoutIds
import unnamed.ListItemViewHolder
import unnamed.RecentSearch
import unnamed.RecentSearchRowBinding
import unnamed.StringResourceIds
import unnamed.StringResources
import unnamed.formatCabinClass
import unnamed.formatDate
import unnamed.inflate

/**
 * This class shows one recent search as a row of the recent searches list.
 */
class RecentSearchViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = RecentSearchRowBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        val context = binding.root.context
        val typedItem = recyclerItem as Item
        val recentSearch = typedItem.recentSearch

        binding.flightDepartTextView.text = formatDepartureAirport(recentSearch, context)
        binding.flightArrivalTextView.text = formatArrivalAirport(recentSearch, context)
        // The departure date is always shown; only the return date is optional.
        binding.departDateTextView.text = recentSearch.departDateAsDate().formatDate()

        // The return date and its separator are shown or hidden together: a search with a null
        // return date sets both views to GONE, and the return text is set only when a date exists.
        binding.returnDate.isVisible = recentSearch.returnDateAsDate() != null
        binding.dateSeparator.isGone = recentSearch.returnDateAsDate() == null
        recentSearch.returnDateAsDate()?.let {
            binding.returnDate.text = it.formatDate()
        }
        // The traveller count fills the rss_class_display format string.
        binding.flightClass.text = context.getString(
            StringResourceIds.rss_class_display,
            recentSearch.travellers()
        )
        binding.searchType.text = recentSearch.searchClass().formatCabinClass(context)

        // A new listener replaces the one from any earlier bind, so a recycled row triggers the
        // search it now shows.
        binding.root.setOnClickListener {
            recentSearch.onSearchClick()
        }
    }

    /**
     * Puts the departure airport's name and its location code into one string through the
     * rss_dep_airport_name_display resource; formatArrivalAirport does the same for the arrival
     * side.
     */
    private fun formatDepartureAirport(
        recentSearch: RecentSearch,
        context: Context
    ): String {
        return context.getString(
            StringResources.rss_dep_airport_name_display,
            recentSearch.departureAirportName(),
            recentSearch.departureLocationCode().code
        )
    }

    private fun formatArrivalAirport(
        recentSearch: RecentSearch,
        context: Context
    ): String {
        return context.getString(
            StringResources.rss_arr_airport_name_display,
            recentSearch.arriveAirportName(),
            recentSearch.arrivalLocationCode().code
        )
    }

    data class Item(val recentSearch: RecentSearch) : BaseListItem() {

        override val id: String

        init {
            val travellers = recentSearch.travellers()
            val arrivalAirport = LocationCode.codeToString(recentSearch.arrivalLocationCode())
            val departureAirport = LocationCode.codeToString(recentSearch.departureLocationCode())
            val departDate = recentSearch.departDateAsDate()
            val returnDate = recentSearch.returnDateAsDate()
            val searchType = recentSearch.searchClass()
            // The id joins travellers, arrival code, departure code, both dates and search class
            // with no separator between them; a null return date adds the text "null".
            id = "$travellers$arrivalAirport$departureAirport$departDate$returnDate" +
                "$searchType"
        }
    }

    companion object {
        fun recentSearchDelegate(): AdapterDelegate<BaseListItem> {
            val layoutId = LayoutIds.recent_search_row
            return object : AdapterDelegate<BaseListItem>() {
                override fun isForItem(item: BaseListItem): Boolean = item is Item

                override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                    RecentSearchViewHolder(
                        parent.inflate(getLayoutRes())
                    )

                override fun getLayoutRes(): Int = layoutId
            }
        }
    }
}
