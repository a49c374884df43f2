/*
 * Binds one boarding-pass summary row showing the arrival city, booking reference, departure
 * airport, formatted departure time and flight number. The companion delegate matches Item entries
 * to this holder and its layout, so a multi-type list adapter can create and bind them. A tap on
 * the row runs the click action carried inside the item's data, so the holder itself holds no
 * navigation logic.
 */
package com.ba.mobile.boardingpasses.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import unnamed.BoardingPassWithFlightData
import com.ba.mobile.common.databinding.AllBoardingPassesItemBinding
import unnamed.inflate
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.ItemDelegate
import unnamed.ViewHolder
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.DateFormatter

class BoardingPassViewHolder(view: View) : ViewHolder(view) {

    private val binding: AllBoardingPassesItemBinding = AllBoardingPassesItemBinding.bind(view)

    /**
     * Items of any other type leave the row unchanged.
     */
    override fun bind(recyclerItem: BaseListItem) {
        if (recyclerItem is Item) {
            bindItem(binding, recyclerItem)
        }
    }

    private fun bindItem(itemBinding: AllBoardingPassesItemBinding, recyclerItem: Item) {
        val flightBooking = recyclerItem.boardingPassWithFlightData.flightBooking
        itemBinding.cityName.text = flightBooking.arrivalCityName
        itemBinding.bookingRef.text =
            itemBinding.root.context.getString(
                StringIds.booking_with_reference,
                flightBooking.bookingReference
            )
        itemBinding.departureAirport.text = flightBooking.departureAirportName
        itemBinding.flightDateTime.text =
            itemBinding.root.context.getString(
                StringIds.flight_date_time,
                DateFormatter.formatDayMonthYearTime(flightBooking.departureDate.toLocalDateTime())
            )
        // When no flight number is found, the text is set to null and the field shows empty.
        itemBinding.flightNumber.text = flightBooking.carrier.getFlightNumber()?.value

        // The listener is replaced on every bind, so a recycled row always calls the callback of
        // the item it currently shows.
        itemBinding.root.setOnClickListener {
            onItemClick(recyclerItem, it)
        }
    }

    private fun onItemClick(item: Item, view: View) {
        item.boardingPassWithFlightData.onClick.invoke()
    }

    companion object {
        val viewType = object : ItemDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item
            override fun createViewHolder(parent: ViewGroup): ViewHolder {
                val view: View = parent.inflate(getLayoutRes())
                return BoardingPassViewHolder(view)
            }

            @LayoutRes
            override fun getLayoutRes(): Int = LayoutIds.all_boarding_passes_item
        }
    }


    data class Item(
        val boardingPassWithFlightData: BoardingPassWithFlightData
    ) : BaseListItem() {
        /**
         * The id is the booking reference. A null reference throws when the item is built, and two
         * passes on one booking share an id.
         */
        override val id: String = boardingPassWithFlightData.flightBooking.bookingReference!!
    }
}
