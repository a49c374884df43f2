package unnamed

import android.view.View
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.SimpleTextItem

/**
 * this class displays simple text
 */
class SimpleTextViewHolder(view: View) : ListItemViewHolder(view) {

    val binding = SimpleTextBinding.bind(itemView)

    private val defaultTopPadding = binding.simpleTextItem.paddingTop

    override fun bind(recyclerItem: BaseListItem) {
        // Items that are not SimpleTextItem are ignored, leaving the view as it was.
        if (recyclerItem is SimpleTextItem) {
            binding.textView.text = recyclerItem.text
            // topPadding is a dimension resource id. A positive one sets the top padding, otherwise
            // the layout's own top padding is restored. The left, right and bottom padding keep
            // their values.
            val pixelOffset = if (recyclerItem.topPadding > 0)
                itemView.resources.getDimensionPixelOffset(recyclerItem.topPadding)
            else defaultTopPadding
            with(binding.simpleTextItem) {
                setPadding(paddingLeft, pixelOffset, paddingRight, paddingBottom)
            }
        }
    }
}
