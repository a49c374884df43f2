package unnamed

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * Makes the view holder of one kind of list row: tells whether it can show an item, which layout
 * the row inflates, and creates the holder for a parent.
 */
interface BaseListItemFactory<I : BaseListItem> {
    fun canBind(item: BaseListItem): Boolean

    @LayoutRes
    fun getLayoutRes(): Int

    fun createViewHolder(parent: ViewGroup): ListItemViewHolder
}
