/*
 * A single shared list delegate that claims MarginItem entries and creates MarginItemViewHolder
 * instances from the inflated margin item layout.
 */
package unnamed

import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.ui.dlcomponents.listadapter.marginitem.MarginItem

object MarginItemDelegate : ItemDelegate<BaseListItem>() {

    override fun getLayoutRes() = R.layout.item_margin

    override fun isForItem(item: BaseListItem): Boolean = item is MarginItem

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        MarginItemViewHolder(parent.inflate(getLayoutRes()))
}
