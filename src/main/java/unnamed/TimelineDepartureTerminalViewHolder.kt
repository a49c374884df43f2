/*
 * Shows the departure terminal card in a timeline list. The factory's delegate claims Item rows,
 * inflates the card layout and creates this holder, whose bind writes the terminal and its
 * additional info into the card's text views.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * Holder for the departure terminal card: the terminal and the flight's haul type.
 */
class TimelineDepartureTerminalViewHolder(itemView: View) : ListItemViewHolder(itemView) {

    /**
     * Bound once per holder, so each later bind call only sets text.
     */
    private val binding = DepartureTerminalBinding.bind(itemView)

    override fun bind(recyclerItem: BaseListItem) {
        // The cast relies on isForItem sending only Item rows here; any other item type would
        // throw ClassCastException.
        val item = recyclerItem as Item
        binding.departureTerminalNumber.text = item.departureTerminal.terminal
        binding.departureTerminalLabelInfo.text = item.departureTerminal.additionalInfo
    }

    data class Item(val departureTerminal: FlightStatusItem.DepartureTerminalItem) : BaseListItem() {
        /**
         * The same id for every Item, whatever its terminal.
         */
        override val id: String = "DepartureTerminal"
    }

    companion object {
        val factory: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                TimelineDepartureTerminalViewHolder(parent.inflate(getLayoutRes()))

            override fun getLayoutRes(): Int = LayoutIds3.timeline_departure_terminal_card_view
        }
    }
}
