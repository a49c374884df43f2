/*
 * Shows a baggage receipt as a list: submit stores the receipt and statuses, and each of submit,
 * showCachedState and reset rebuilds the flat item list and redraws every row. Rows are bag items
 * followed by one footer, told apart by item class.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * The bags on the receipt, one row each with the bag's status matched by its tag, then the footer with the
 * baggage-help link. In the cached state the statuses are shown as unavailable, since they may be out of date.
 */
class BaggageReceiptAdapter(
    private val context: Context,
    private val onBaggageLinked: () -> Unit,
    private val onMishandledBaggageClick: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var receipt: BaggageReceipt? = null
    private var status: BaggageStatus? = null
    private var cached = false
    private var items: List<BaseListItem> = emptyList()

    /**
     * Replaces receipt and statuses together and leaves the cached state.
     */
    fun submit(baggageReceipt: BaggageReceipt, baggageStatusPod: BaggageStatus, airportName: String) {
        receipt = baggageReceipt
        status = baggageStatusPod
        cached = false
        rebuild()
    }

    /**
     * Keeps the stored receipt and statuses; only their display is hidden until submit or reset.
     */
    fun showCachedState() {
        cached = true
        rebuild()
    }

    fun reset() {
        cached = false
        rebuild()
    }

    private fun rebuild() {
        val bags = receipt?.bags.orEmpty()
        // Example: two bags with cached false pair each bag with the first status whose tag equals
        // its own, or null if none, giving bag, bag, footer. With no receipt or no bags the list
        // is empty, with no footer.
        items = bags.map { bag ->
            BaggageViewHolder.BaggageItem(bag, if (cached) null else status?.bags?.firstOrNull { it.bagTag == bag.bagTag })
        } + if (bags.isEmpty()) emptyList() else listOf(BaggageFooterViewHolder.BaggageFooterItem(onBaggageLinked))
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any item that is not a bag item is treated as the footer.
     */
    override fun getItemViewType(position: Int) = if (items[position] is BaggageViewHolder.BaggageItem) BAG else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == BAG) {
            BaggageViewHolder(ItemBaggageBinding.inflate(inflater, parent, false), onMishandledBaggageClick)
        } else {
            BaggageFooterViewHolder(BaggageFooterItemBinding.inflate(inflater, parent, false), onBaggageLinked)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer binds with no item, since its link callback was given when the holder was
        // made.
        when (holder) {
            is BaggageViewHolder -> holder.bind(items[position])
            is BaggageFooterViewHolder -> holder.bind()
        }
    }

    private companion object {
        const val BAG = 0
        const val FOOTER = 1
    }
}
