/*
 * Binds an expandable list entry to an icon-and-title row. The chevron points up while the entry
 * is expanded and down while it is collapsed, and the subtitle is hidden when it is null or empty.
 * Items of any other type leave the row's views untouched.
 */
package unnamed

import android.view.View
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.ExpandableEntryItem

class ExpandableEntryViewHolder(view: View) : BaseViewHolder(view) {

    val binding = ItemIconTitleBinding.bind(itemView)

    override fun bind(recyclerItem: BaseListItem) {
        if (recyclerItem is ExpandableEntryItem) {
            binding.apply {
                icon.setImageResource(if (recyclerItem.isExpanded) {
                    R.drawable.dl_ic_chevron_up_xs
                } else {
                    R.drawable.dl_ic_chevron_down_xs
                })
                title.text = recyclerItem.title
                subtitle.text = recyclerItem.subtitle
                subtitle.visibility = if (recyclerItem.subtitle.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
