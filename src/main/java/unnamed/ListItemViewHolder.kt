package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * View holder of the delegate-based lists: each row binds the list item it is given.
 */
abstract class ListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(recyclerItem: BaseListItem)
}
