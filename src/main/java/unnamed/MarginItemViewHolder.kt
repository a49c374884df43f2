package unnamed

import android.view.View
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.ui.dlcomponents.listadapter.marginitem.MarginItem

/**
 * An empty row whose height is the MarginItem's dimension, giving vertical space between rows.
 */
class MarginItemViewHolder(view: View) : ListItemViewHolder(view) {

    override fun bind(recyclerItem: BaseListItem) {
        if (recyclerItem is MarginItem) {
            val height = itemView.resources.getDimensionPixelSize(recyclerItem.heightDimenId)
            itemView.layoutParams = itemView.layoutParams?.apply { this.height = height }
            itemView.minimumHeight = height
        }
    }
}
