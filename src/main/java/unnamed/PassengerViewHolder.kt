/*
 * Shows one passenger name with a select button in a recycler list. The companion delegate claims
 * only Item entries, inflates the payer item layout and creates this holder, and bind then fills
 * it from that Item.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class PassengerViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = CustomerDetailsPayerItemBinding.bind(view)
    override fun bind(recyclerItem: BaseListItem) {
        // The cast throws for any other item type; only the delegate's isForItem check keeps other
        // items away.
        with(recyclerItem as Item) {
            // The listener is set again on every bind, so a recycled holder calls the callback of
            // the item it now shows.
            binding.selectButton.setOnClickListener { onPassengerClicked(recyclerItem, it) }

            binding.nameText.text = passengerNameText
        }
    }

    private fun onPassengerClicked(item: BaseListItem, view: View) {
        (item as Item).onPassengerSelected.invoke()
    }

    data class Item(
        val passengerNameText: String,
        val onPassengerSelected: () -> Unit
    ) : BaseListItem() {

        /**
         * The id is the name itself, so two passengers with the same name get the same id.
         */
        override val id: String = passengerNameText

    }

    companion object {

        val delegate: AdapterDelegate<BaseListItem> =
                object : AdapterDelegate<BaseListItem>() {

                    override fun isForItem(item: BaseListItem): Boolean {
                        if (item is Item) {
                            return true
                        }
                        return false
                    }

                    override fun getLayoutRes(): Int = LayoutIds.customer_details_payer_item

                    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                        return parent.inflate(getLayoutRes()).run {
                            PassengerViewHolder(this)
                        }
                    }
                }

    }
}
