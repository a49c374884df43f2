/*
 * View holder that shows the text of a BaggageEmptyItem's string resource in its binding's root
 * view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class TextItemViewHolder(
    private val binding: ItemTextBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recyclerItem: BaseListItem) {
        // Any other BaseListItem passed here fails this cast with a ClassCastException.
        val item = recyclerItem as BaggageEmptyItem
        with(binding) {
            root.text = root.context.getString(item.textRes)
        }
    }

    data class BaggageEmptyItem(
        val textRes: Int = StringIds.you_have_no_bags
    ) : BaseListItem()
}
