/*
 * Shows a list of PassengerSelectionData as rows inflated from passenger_selection_item, one
 * EntryViewHolder per row. Each holder is built with the shared click listener and binds the item
 * at its position. Each newly submitted list is compared with DIFF, so only the rows that changed
 * are rebound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ba.mobile.R

/**
 * The rows of the passenger selection dialog, one per passenger type; plus and minus clicks go to
 * the listener with the row's position.
 */
class PassengerSelectionAdapter(
    private val onItemClickListener: OnItemClickListener?,
) : ListAdapter<PassengerSelectionData, EntryViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder =
        EntryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.passenger_selection_item, parent, false),
            onItemClickListener
        )

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        /**
         * Rows match by id, so a row whose count changes is reported as changed in place rather
         * than removed and reinserted; contents are compared with equals.
         */
        val DIFF = object : DiffUtil.ItemCallback<PassengerSelectionData>() {
            override fun areItemsTheSame(oldItem: PassengerSelectionData, newItem: PassengerSelectionData) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PassengerSelectionData, newItem: PassengerSelectionData) =
                oldItem == newItem
        }
    }
}
