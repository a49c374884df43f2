/*
 * Renders a single line of text as a row in the recent searches list. The companion's delegate
 * claims any Item in a mixed list and inflates the informational row layout. The holder then
 * writes the item's text into the bound root text view.
 */
package com.ba.mobile.recentsearches.ui

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.AdapterDelegate
import unnamed.LayoutIds
import unnamed.ListItemViewHolder
import unnamed.TextViewBinding
import unnamed.inflate

/**
 * This class shows a single informational text row in the recent searches list.
 */
class InformationalViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = TextViewBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // The cast throws if any other item type is bound here; isForItem in the delegate below
        // picks only Item for this holder.
        val typedItem = recyclerItem as Item

        binding.root.text = typedItem.text
    }

    data class Item(val text: String) : BaseListItem()

    companion object {
        fun informationalDelegate(): AdapterDelegate<BaseListItem> {
            val layoutId = LayoutIds.recent_search_informational_row
            return object : AdapterDelegate<BaseListItem>() {
                override fun isForItem(item: BaseListItem): Boolean = item is Item

                override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                    InformationalViewHolder(
                        parent.inflate(getLayoutRes())
                    )

                override fun getLayoutRes(): Int = layoutId
            }
        }
    }

}
