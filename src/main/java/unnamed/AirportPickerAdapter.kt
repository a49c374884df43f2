/*
 * Shows airports in rows inflated from airport_picker_item, each wired to the one shared listener.
 * DiffUtil treats rows with the same code as the same item, and rebinds them when the description
 * or the favourite flag changes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ba.mobile.activity.airport.fragment.AirportPickerViewHolder
import com.ba.mobile.common.model.shared.Airport

/**
 * Adapter for the airport picker list.
 */

class AirportPickerAdapter(private val listener: OnItemClickListener) : ListAdapter<Airport, AirportPickerViewHolder>(ITEM_CALLBACK) {
    override fun onBindViewHolder(holder: AirportPickerViewHolder, position: Int): Unit = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AirportPickerViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.airport_picker_item, parent, false),
        listener
    )

    /**
     * Every position returns the same layout id, so all rows share one view type and
     * onCreateViewHolder never branches on viewType.
     */
    override fun getItemViewType(position: Int): Int = LayoutIds.airport_picker_item

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Airport>() {
            override fun areContentsTheSame(oldItem: Airport, newItem: Airport): Boolean =
                oldItem.locationDescription == newItem.locationDescription && oldItem.isFavourite == newItem.isFavourite

            // When the codes match but the description or favourite flag changes, the row is
            // updated in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: Airport, newItem: Airport): Boolean = oldItem.airportCode == newItem.airportCode
        }
    }
}
