/*
 * Binds one flight leg card from the FlightLegInfo held in an Item, showing the journey, flight
 * number, operator, optional aircraft, cabins and carrier. The flight number is built once and
 * used both as the visible text and inside the spoken description, which also gives the leg's
 * position from the item's pair. The companion keeps a single delegate, and createFactory returns
 * that same object on every call.
 */
package com.ba.mobile.selling.availability.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.AdapterDelegate
import unnamed.FlightLegBinding
import unnamed.FlightLegInfo
import unnamed.LayoutIds3
import unnamed.ListItemViewHolder
import unnamed.StringResources
import unnamed.inflate
import unnamed.insertZeroWidthSpaces

@StabilityInferred(parameters = 0)
class FlightLegViewHolder(view: View) : ListItemViewHolder(view) {
    private val binding = FlightLegBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // An item of any other type leaves the card as it was.
        if (recyclerItem is Item) {
            val flightLegInfo = recyclerItem.flightLegInfo
            binding.journeyTextView.text = flightLegInfo.journey
            // Zero-width spaces are inserted into the carrier code and into the flight number, and
            // the two are then joined; the same string is read out in the content description.
            val flightNumber = flightLegInfo.marketingCarrierCode.code.insertZeroWidthSpaces() +
                    flightLegInfo.marketingFlightNumber.code.insertZeroWidthSpaces()
            binding.flightNumberTextView.text = flightNumber

            // The pair is read as (leg, count), for example (2, 3) for the second of three legs.
            val (flightLeg, flightLegCount) = recyclerItem.flightLegAndCount
            binding.flightNumberTextView.contentDescription =
                "${
                    itemView.resources.getString(
                        StringResources.accessibility_flight_leg,
                        flightLeg,
                        flightLegCount,
                    )
                }\n${flightLegInfo.operatedBy}\n${flightNumber}\n"

            binding.operatedByTextView.text = String.format(
                itemView.resources.getString(StringResources.availability_operated_by),
                flightLegInfo.operatedBy
            )

            // An empty aircraft string hides the view and clears its text, so a recycled card does
            // not keep the last leg's aircraft.
            if (flightLegInfo.aircraft.isNotEmpty()) {
                binding.aircraftTextView.visibility = View.VISIBLE
                binding.aircraftTextView.text = flightLegInfo.aircraft
            } else {
                binding.aircraftTextView.visibility = View.GONE
                binding.aircraftTextView.text = null
            }

            // The square brackets are removed from the cabins' string form, so a value that prints
            // as [A, B] is shown as A, B.
            binding.cabinsTextView.text = flightLegInfo.cabins.toString()
                .replace("[", "")
                .replace("]", "")
            binding.carrierView.setCarrierCode(flightLegInfo.operatingCarrierCode)
        }
    }

    @StabilityInferred(parameters = 0)
    data class Item(
        val flightLegInfo: FlightLegInfo,
        val flightLegAndCount: Pair<Int, Int>
    ) : BaseListItem() {
        /**
         * The id is the journey text alone, so two items with the same journey get equal ids.
         */
        override val id: String = flightLegInfo.journey
    }

    companion object {
        private val delegate: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                FlightLegViewHolder(parent.inflate(getLayoutRes()))

            override fun getLayoutRes(): Int = LayoutIds3.availability_more_detail_option_card
        }

        fun createFactory(): AdapterDelegate<BaseListItem> = delegate
    }
}
