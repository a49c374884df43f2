/*
 * Adapter delegate for UrlItem rows. It claims UrlItem items, inflates item_url into a
 * UrlItemViewHolder, and on bind wires clicks to the given listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.UrlItem

@Suppress("unused")
object UrlItemDelegate : AdapterDelegate<BaseListItem>() {
    override fun isForItem(item: BaseListItem): Boolean =
        item is UrlItem

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
        UrlItemViewHolder(
            parent.inflate(getLayoutRes())
        )

    override fun onBindViewHolder(holder: ListItemViewHolder, viewHolderListener: OnItemClickListener?) {
        // With no listener, no click handler is set. The position is read at click time, so it
        // reflects any moves made after binding.
        viewHolderListener?.let { onClickListener ->
            holder.itemView.setOnClickListener { view -> onItemClicked(onClickListener, holder, view) }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_url


    private fun onItemClicked(listener: OnItemClickListener, holder: ListItemViewHolder, view: View) {
        listener.onItemClick(view, holder.adapterPosition)
    }
}
