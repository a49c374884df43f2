/*
 * Shows the who-is-paying header row in a delegate-based list. The companion delegate accepts any
 * Item, inflates the header layout and builds this holder. bind copies the item's price, passenger
 * count and heading into the binding and routes header clicks to the item's callback.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class WhoIsPayingHeaderViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = WhoIsPayingHeaderBinding.bind(view)

    companion object {
        val holderType: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {

            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                WhoIsPayingHeaderViewHolder(parent.inflate(getLayoutRes()))

            override fun getLayoutRes(): Int = R.layout.customer_details_who_is_paying_header_item
        }
    }

    data class Item(
        val totalPriceText: String,
        val onHeaderClicked: () -> Unit,
        val passengerAmount: Int,
        val payingHeaderText: String
    ) : BaseListItem() {
        private val passengerAmountText: String = passengerAmount.toString()
        /**
         * The id is the passenger count as text, so two items with equal counts, say 2 and 2,
         * share the id "2".
         */
        override val id: String
            get() = passengerAmountText
    }

    override fun bind(recyclerItem: BaseListItem) {
        // The cast throws ClassCastException for anything but Item; it relies on isForItem sending
        // only Item here.
        val item = recyclerItem as Item

        binding.header.totalPriceText.text = item.totalPriceText
        binding.header.headerLayout.setOnClickListener { item.onHeaderClicked.invoke() }
        binding.header.passengerAmountText.text = item.passengerAmount.toString()
        binding.payingHeaderText.text = item.payingHeaderText
    }
}
