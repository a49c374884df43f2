/*
 * Shows a booking reference row in a list, with the disruption icon visible only for disrupted
 * bookings. The companion's single delegate claims items of type Item, inflates
 * my_bookings_header_row and builds this holder. bind then casts the item and fills the binding.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class BookingsHeaderViewHolder(view: View) : ListItemViewHolder(view) {
    private val binding = BookingDisruptedItemBinding.bind(view)

    data class Item(
        val bookingReferenceText: String,
        val isDisrupted: Boolean
    ) : BaseListItem() {
        // The reference doubles as the list id, so two rows with the same reference share an id.
        override val id: String = bookingReferenceText
    }

    override fun bind(recyclerItem: BaseListItem) {
        val item = recyclerItem as Item
        binding.apply {
            bookingRef.text = item.bookingReferenceText
            bookingDisruptedIcon.visibility = if (item.isDisrupted) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private val itemDelegate = object : AdapterDelegate<BaseListItem>() {

            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                BookingsHeaderViewHolder(parent.inflate(getLayoutRes()))

            override fun getLayoutRes(): Int = R.layout.my_bookings_header_row
        }

        fun delegate(): AdapterDelegate<BaseListItem> = itemDelegate
    }
}
