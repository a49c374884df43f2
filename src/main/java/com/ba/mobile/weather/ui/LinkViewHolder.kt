/*
 * Shows a single tappable link row whose action is supplied by the item. Its viewType claims only
 * this Item and inflates the link layout.
 */
package com.ba.mobile.weather.ui

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.ItemDelegate
import unnamed.LayoutIds
import unnamed.LinkBinding
import unnamed.ListItemViewHolder
import unnamed.inflate

@Suppress("MemberOrderingAndroid")
class LinkViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding = LinkBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        val item = recyclerItem as Item

        // The listener is reinstalled on every bind, so the row always runs the callback of the
        // item it currently shows.
        binding.link.setOnClickListener {
            item.onClick()
        }
    }

    /**
     * Carries only the action to run on tap.
     */
    data class Item(val onClick: () -> Unit) : BaseListItem()

    companion object {
        val viewType = object : ItemDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun getLayoutRes(): Int = LayoutIds.weather_forecast_row_link

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                LinkViewHolder(parent.inflate(getLayoutRes()))
        }
    }
}
