package unnamed

import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.HeaderBodyItem

/**
 * Shows each HeaderBodyItem as a row with a header and a body text.
 */
object HeaderBodyItemDelegate : AdapterDelegate<BaseListItem>() {

    override fun isForItem(item: BaseListItem): Boolean = item is HeaderBodyItem

    override fun getLayoutRes(): Int = R.layout.dl_header_body_cell

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
        HeaderBodyViewHolder(parent.inflate(getLayoutRes()))
}
