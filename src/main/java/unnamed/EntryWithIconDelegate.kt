/*
 * Adapter delegate that handles every EntryItem with the entry-with-icon layout. When a listener
 * is given, it makes the whole row clickable and reports the clicked view and the holder's
 * adapterPosition.
 */
package unnamed

import android.view.View

import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.EntryItem

abstract class EntryWithIconDelegate(
    private val iconResId: Int?
) : AdapterDelegate<BaseListItem>() {

    override fun isForItem(item: BaseListItem): Boolean = item is EntryItem

    override fun getLayoutRes(): Int = R.layout.item_entry_with_icon

    override fun onBindViewHolder(
        holder: ListItemViewHolder,
        viewHolderListener: OnItemClickListener?
    ) {
        viewHolderListener?.apply {
            // The listener is set on every bind and replaces the one left from the view's previous
            // binding.
            holder.itemView.setOnClickListener { view ->
                handleItemClick(viewHolderListener, holder, view)
            }
        }
    }

    private fun handleItemClick(
        it: OnItemClickListener,
        holder: ListItemViewHolder,
        view: View
    ) {
        it.onItemClick(view, holder.adapterPosition)
    }
}
