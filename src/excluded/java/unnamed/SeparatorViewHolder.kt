/*
 * Shows or hides a separator row in a RecyclerView, depending on the visibility flag of its item.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class SeparatorViewHolder(val binding: SeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(recyclerItem: BaseListItem) {
        // Any other BaseListItem subtype passed here throws ClassCastException.
        val item = recyclerItem as SeparatorItem
        // GONE also removes the row's space from the layout, not just its drawing.
        binding.root.visibility = if (item.isVisible) View.VISIBLE else View.GONE
    }


    data class SeparatorItem(val isVisible: Boolean = true) : BaseListItem()
}
