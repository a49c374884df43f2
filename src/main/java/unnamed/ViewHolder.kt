package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called with each list item to render it into this view.
     */
    open fun bind(recyclerItem: BaseListItem) {}

    /** The row's context and resources, as the older check-in holders read them. */
    fun getContext(): Context = itemView.context

    fun getResources(): Resources = itemView.resources
}
