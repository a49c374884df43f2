/*
 * Base for delegates that each claim certain list items through isForItem, supply a layout and
 * create a ListItemViewHolder. bindItem only forwards the item to the holder's bind, and
 * onBindViewHolder does nothing unless overridden.
 */
package unnamed

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * A delegate class to handle creating and binding view holders for adapters
 */
abstract class AdapterDelegate<I : BaseListItem> {

    abstract fun isForItem(item: BaseListItem): Boolean
    @LayoutRes abstract fun getLayoutRes(): Int
    abstract fun createViewHolder(parent: ViewGroup): ListItemViewHolder
    fun bindItem(holder: ListItemViewHolder, item: I) {
        holder.bind(item)
    }
    open fun onBindViewHolder(holder: ListItemViewHolder, viewHolderListener: OnItemClickListener?) {}

    companion object

}
