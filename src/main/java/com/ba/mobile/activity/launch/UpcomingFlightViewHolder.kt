/*
 * Shows one upcoming flight as a row in a multi-type list. The companion delegate claims `Item`
 * entries, inflates the row layout and builds this holder. `bind` then copies the flight's
 * journey, info and disruption status into the view binding and sends row clicks to the flight's
 * own `onClick`.
 */
package com.ba.mobile.activity.launch

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.AdapterDelegate
import unnamed.LayoutIds
import unnamed.ListItemViewHolder
import unnamed.UpcomingFlightViewItemBinding
import unnamed.UpcomingFlightViewModel
import unnamed.inflate

@StabilityInferred(parameters = 0)
class UpcomingFlightViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding: UpcomingFlightViewItemBinding = UpcomingFlightViewItemBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // Any other item type is ignored, so the row keeps whatever it showed before.
        if (recyclerItem is Item) {
            binding.bindItem(recyclerItem)
        }
    }

    private fun UpcomingFlightViewItemBinding.bindItem(recyclerItem: Item) {
        val disruption = recyclerItem.upcomingFlight
        flightJourney.text = disruption.flightJourney
        flightInfo.text = disruption.flightInfo
        bindDisruption(disruption.disruptionStatus)
        root.setOnClickListener { disruption.onClick() }
    }

    private fun UpcomingFlightViewItemBinding.bindDisruption(disruptionStatus: String?) {
        // A null or blank status hides the disruption line, and its text is cleared so a recycled
        // row keeps no earlier status.
        if (disruptionStatus.isNullOrBlank()) {
            disruptionText.visibility = View.GONE
            disruptionText.text = ""
        } else {
            disruptionText.visibility = View.VISIBLE
            disruptionText.text = disruptionStatus
        }
    }

    data class Item(val upcomingFlight: UpcomingFlightViewModel.UpcomingFlight) : BaseListItem() {
        /**
         * The row id is the `flightInfo` text, so two flights with equal `flightInfo` get the same
         * id.
         */
        override val id: String = upcomingFlight.flightInfo
    }

    companion object {
        private val layoutRes: Int = LayoutIds.upcoming_flight_view_item
        val delegate: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            // The adapter uses this check to send only `Item` entries to this delegate.
            override fun isForItem(item: BaseListItem) = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                val view = parent.inflate(getLayoutRes())
                return UpcomingFlightViewHolder(view)
            }

            override fun getLayoutRes() = layoutRes
        }
    }
}
