/*
 * Shows a footer row in a list. The companion's delegate recognises Item instances, inflates the
 * footer layout and creates this holder. bind then fills in the text, sets the tick bullet image
 * and routes taps on the clickable area to the item's callback.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

public class CustomerDetailsFooterViewHolder(view: View) : ViewHolder(view) {

    private val binding = CustomerDetailsFooterBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        with(binding) {
            // Throws ClassCastException for any other item type; only the delegate's isForItem
            // check keeps other types away from this holder.
            val item = recyclerItem as Item
            customerDetailsFooterTv.text = item.footerText
            // The listener is replaced on every bind, so a recycled holder always invokes the
            // callback of the item it currently shows.
            customerDetailsFooterClickableArea.setOnClickListener { view -> onFooterClicked(recyclerItem, view) }
            customerDetailsFooterCircle.setImageResource(R.drawable.tick_bullet_button)
        }
    }

    data class Item(
        val footerText: String,
        val onFooterClicked: () -> Unit
    ) : BaseListItem() {
        /**
         * The footer text doubles as the list id, so two footers with the same text share an id.
         */
        override val id: String = footerText
    }

    private fun onFooterClicked(item: BaseListItem, view: View) {
        val footer = item as Item
        footer.onFooterClicked.invoke()
    }

    public companion object {
        /**
         * One delegate instance is shared by every caller of getFooterDelegate.
         */
        private val FOOTER_DELEGATE: ItemDelegate<BaseListItem> = object : ItemDelegate<BaseListItem>() {
            override fun getLayoutRes() = R.layout.customer_details_footer_item

            override fun isForItem(item: BaseListItem) = item is Item

            override fun createViewHolder(parent: ViewGroup): ViewHolder =
                CustomerDetailsFooterViewHolder(parent.inflate(getLayoutRes()))
        }

        public fun getFooterDelegate() : ItemDelegate<BaseListItem> {
            return FOOTER_DELEGATE
        }
    }
}
