/*
 * Fills one flight-info list row with a journey line built from origin and destination, and a
 * pluralised passenger count.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class FlightInfoViewHolder(val binding: FlightInfoBinding2) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recyclerItem: BaseListItem) {
        // The cast throws if any other BaseListItem type is bound.
        val item = recyclerItem as FlightInfoItem
        with(binding.root.context) {
            binding.journeyText.text =
                getString(StringResourceIds.journey_from_to, item.origin, item.destination)
            // passengerCount is passed twice: first to pick the plural form, then as the number
            // formatted into the text.
            binding.passengersText.text = resources.getQuantityString(
                PluralResourceIds.passenger_count,
                item.passengerCount,
                item.passengerCount
            )
        }
    }

    data class FlightInfoItem(
        val origin: String,
        val destination: String,
        val passengerCount: Int,

        ) : BaseListItem()
}
