/*
 * Handles SimpleTextItem entries for a delegate-based list adapter and builds their view holders
 * from the simple-text layout.
 */
package unnamed

import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.SimpleTextItem

object SimpleTextItemDelegate : ItemDelegate<BaseListItem>() {

    override fun isForItem(item: BaseListItem): Boolean = item is SimpleTextItem
    override fun getLayoutRes(): Int = LayoutIds.item_simple_text

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
        // Inflating through getLayoutRes keeps the built view and the reported layout id the same.
        return SimpleTextViewHolder(parent.inflate(getLayoutRes()))
    }
}
