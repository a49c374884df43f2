/*
 * Binds a customer details header item to its views: the price text, a click listener on the
 * header layout, the optional passenger count and its icon, and the passenger type and age texts.
 * The companion's delegate accepts only Item instances, inflates the header layout and wraps it in
 * this holder, so bind receives Items from that delegate.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class CustomerDetailsHeaderViewHolder(view: View) : ListItemViewHolder(view) {
    private val binding = CustomerDetailsHeaderItemBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // The cast has no check and relies on HEADER_VIEW_TYPE accepting only Item.
        val headerItem = recyclerItem as Item

        binding.header.totalPriceText.text = headerItem.totalPriceText

        binding.header.headerLayout.setOnClickListener {
            (recyclerItem as Item).onHeaderClicked()
        }

        headerItem.passengerAmount?.let { passengerAmount ->
            binding.header.passengerAmountText.text = passengerAmount.toString()
            binding.header.passengerAmountText.visibility = View.VISIBLE
            binding.header.passengerAmountIcon.visibility = View.VISIBLE
        } ?: binding.header.run {
            passengerAmountText.visibility = View.GONE
            passengerAmountIcon.visibility = View.GONE
        }

        binding.passengersTypeText.text = headerItem.passengersTypeText

        binding.passengerAgeText.text = headerItem.passengerAgeText
    }

    data class Item(
        val totalPriceText: String,
        val onHeaderClicked: () -> Unit,
        val passengerAmount: Int?,
        val payingHeaderText: String?,
        val passengersTypeText: String,
        val passengerAgeText: String,
    ) : BaseListItem() {
        /**
         * The price text serves as the list id, so two headers with the same price share an id.
         */
        override val id: String = totalPriceText
    }

    companion object {
        val HEADER_VIEW_TYPE: AdapterDelegate<BaseListItem> = object :
            AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean =
                item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                return CustomerDetailsHeaderViewHolder(
                    parent.inflate(getLayoutRes()),
                )
            }

            override fun getLayoutRes(): Int = LayoutIds3.customer_details_header_item
        }
    }
}
