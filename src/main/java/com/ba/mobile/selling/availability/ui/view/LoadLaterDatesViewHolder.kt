/*
 * Shows the two-image row that asks for later dates, where only the secondary image reacts to taps
 * by running the Item's callback. createFactory returns a new delegate on each call, and that
 * delegate claims only this Item type.
 */
package com.ba.mobile.selling.availability.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import unnamed.AdapterDelegate
import unnamed.LayoutIds3
import unnamed.ListItemViewHolder
import unnamed.TwoImageViewBinding
import unnamed.inflate

@StabilityInferred(parameters = 0)
class LoadLaterDatesViewHolder(view: View) : ListItemViewHolder(view) {
    private val binding = TwoImageViewBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // No listener is set on the other image here. Each bind replaces this listener, so a tap
        // runs the callback of the item bound last, and the cast to Item runs only when tapped.
        binding.secondaryImage.setOnClickListener {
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
                LoadLaterDatesViewHolder(parent.inflate(getLayoutRes()))

            override fun getLayoutRes(): Int = LayoutIds3.availability_load_later_dates_item
        }
    }
}
