/*
 * Shows the single image that asks for earlier dates and runs the Item's callback when it is
 * tapped. createFactory returns a new delegate on each call, and that delegate claims only this
 * Item type.
 */
package com.ba.mobile.selling.availability.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.AdapterDelegate
import unnamed.LayoutIds3
import unnamed.ListItemViewHolder
import unnamed.SingleImageBinding
import unnamed.inflate

@StabilityInferred(parameters = 0)
class LoadEarlierDatesViewHolder(view: View) : ListItemViewHolder(view) {
    private val binding = SingleImageBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // Each bind replaces the listener, so a tap runs the callback of the item bound last. The
        // cast to Item runs only when the image is tapped.
        binding.imageView.setOnClickListener {
            (recyclerItem as Item).clickListener()
        }
    }

    /**
     * Equality of this data class depends only on the callback it holds.
     */
    data class Item(
        val clickListener: () -> Unit
    ) : BaseListItem()

    companion object {
        fun createFactory(): AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                LoadEarlierDatesViewHolder(parent.inflate(getLayoutRes()))

            override fun getLayoutRes(): Int = LayoutIds3.availability_load_earlier_dates_item
        }
    }
}
