/*
 * Renders one cabin option card in a list. bind fills the toolbar, name, taglines, scarcity note,
 * price and accessibility texts from the item's cabin, and feeds the cabin's description lines
 * into a nested list as bullet items. The nested adapter and its spacing are set up once per
 * holder, so each bind only resubmits that list. The companion delegate matches Item rows and
 * inflates the layout for these holders.
 */
package unnamed

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

internal class CabinOptionViewHolder(view: View) : ListItemViewHolder(view) {

    /**
     * Knows both cabin and bullet delegates, though bind only ever submits bullet items.
     */
    private val adapter = MultiTypeListAdapter(arrayOf(cabinItemDelegate, BulletItemViewHolder.delegate))
    private val binding: FlightCardBinding = FlightCardBinding.bind(view).also {
        it.attributes.adapter = adapter
        val context = it.root.context
        it.attributes.addItemDecoration(ItemSpacingDecoration(context, verticalPadding = R.dimen.dl_spacing_xs))
    }

    override fun bind(recyclerItem: BaseListItem) {
        with(recyclerItem) {
            // Rows that are not Item are skipped, so the views keep whatever an earlier bind left.
            if (this !is Item) return@with
            val context = binding.root.context
            val cabin = this.cabin

            with(binding) {
                // Without a cabin code the toolbar is hidden, and its name, logo and description
                // are not rewritten.
                toolbar.visibility = if (cabin.cabinCode == null) GONE else VISIBLE

                cabin.cabinCode?.let { cabinCode ->
                    cabinName.text = cabinCode
                    airlineLogo.setCarrierCode(cabin.carrierCode)
                    cabinName.contentDescription =
                        context.getString(StringResources.accessibility_carrier_cabin, cabin.carrierName, cabinCode)
                }

                productName.text = cabin.cabinLabel
                tagLine.visibility = if (cabin.taglines.isNotEmpty()) VISIBLE else GONE
                tagLine.text = cabin.taglines.joinToString("\n")

                scarcityMessage.visibility = if (cabin.cabinNote == null) GONE else VISIBLE
                scarcityMessage.text = cabin.cabinNote
                price.text = cabin.price
                // With a cabin note, the price is announced together with that note; otherwise the
                // price is announced alone.
                if (cabin.cabinNote != null) {
                    price.contentDescription =
                        context.getString(StringResources.accessibility_scarcity_price, cabin.cabinNote, cabin.price)
                } else {
                    price.contentDescription =
                        context.getString(StringResources.accessibility_for_price, cabin.price)
                }
                select.contentDescription =
                    context.getString(StringResources.accessibility_select_cabin, cabin.cabinLabel)

                adapter.submitList(cabin.description.map { item ->
                    BulletItemViewHolder.BulletItem(item)
                })

                // The listener is replaced on each bind, so it calls the click listener of the
                // current item.
                select.setOnClickListener { (recyclerItem as Item).clickListener() }
            }
        }
    }

    data class Item(val cabin: CabinAttributes, val clickListener: () -> Unit) : BaseListItem() {
        private val name = cabin.cabinLabel
        /**
         * The id is the cabin label, so two cabins with the same label share an id.
         */
        override val id: String? get() = name
    }

    companion object {
        val cabinItemDelegate: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                val view = parent.inflate(getLayoutRes())
                return CabinOptionViewHolder(view)
            }

            override fun getLayoutRes(): Int = LayoutIds.availability_cabin_option_item
        }
    }
}
