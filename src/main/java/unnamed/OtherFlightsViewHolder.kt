/*
 * Shows one other-flight row in a delegate-based list. The companion's delegate matches Item
 * entries, inflates the row layout and creates this holder, and bind fills FlightInfoBinding from
 * the item's OtherFlight. The carrier text and its separator appear only when carrier information
 * exists. Tapping the row calls the flight's onFlightClicked.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

@StabilityInferred(parameters = 0)
class OtherFlightsViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = FlightInfoBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // Entries that are not Item are skipped, so the row keeps whatever it showed before.
        if (recyclerItem is Item) {
            binding.bindItem(recyclerItem)
        }
    }

    fun FlightInfoBinding.bindItem(recyclerItem: Item) {
        val otherFlight = recyclerItem.otherFlight
        flightInformationText.setText(otherFlight.flightInformation)

        otherFlight.flightCarrierInformation?.let {
            flightCarrier.setText(it)
            flightCarrier.visibility = View.VISIBLE
            separator.visibility = View.VISIBLE
        } ?: run {
            flightCarrier.visibility = View.GONE
            separator.visibility = View.GONE
        }

        departureDate.setText(otherFlight.flightDepartureDate)

        root.setOnClickListener {
            onItemClick(otherFlight, it)
        }
    }

    companion object {
        private val DELEGATE = object : ItemDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                val view = parent.inflate(getLayoutRes())
                return OtherFlightsViewHolder(view)
            }

            override fun getLayoutRes(): Int = R.layout.other_flights_segment_item_mmf
        }

        fun getDelegate(): ItemDelegate<BaseListItem> = DELEGATE

        private fun onItemClick(otherFlight: OtherFlight, view: View) {
            otherFlight.onFlightClicked()
        }
    }

    data class Item(val otherFlight: OtherFlight) : BaseListItem()
}
