package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called with each list item to render it into this view.
     */
    open fun bind(recyclerItem: BaseListItem) {}
}
