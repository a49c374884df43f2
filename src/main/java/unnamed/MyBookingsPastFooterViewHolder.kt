/*
 * Binds the past bookings footer row from a BaClubState. Link shows a blue clickable row with an
 * icon, Text shows grey text with no click handler, and Hidden hides the row. The factory lets an
 * adapter delegate match Item and inflate this holder, and Link clicks go through onFooterClick to
 * the Link's onClick.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class MyBookingsPastFooterViewHolder(view: View) : ViewHolder(view) {
    data class Item(
        val bookingReferenceText: String,
        val baClub: BaClubState
    ) : BaseListItem() {
        /**
         * The booking reference text doubles as the id, so footers with equal text share an id.
         */
        override val id: String
            get() = bookingReferenceText
    }

    private val binding = MyBookingsPastFooterBinding.bind(view)
    override fun bind(recyclerItem: BaseListItem) {
        // Any BaseListItem other than Item throws ClassCastException here.
        recyclerItem as Item
        val context = binding.root.context

        when (val club = recyclerItem.baClub) {
            is BaClubState.Link -> {
                binding.footerRow.isVisible = true
                binding.linkIcon.isVisible = true
                binding.footerText.text = context.getString(StringIds.mbk_addbook_ec_number)
                binding.footerText.setTextColor(ContextCompat.getColor(context, ColorIds.link_blue))
                binding.footerRow.setOnClickListener { view ->
                    onFooterClick(recyclerItem, context, view)
                }
            }

            // Only visibility changes, so the icon, text and listener keep whatever an earlier
            // bind set.
            BaClubState.Hidden -> binding.footerRow.isVisible = false
            is BaClubState.Text -> {
                binding.footerRow.isVisible = true
                binding.linkIcon.isVisible = false
                binding.footerText.text = club.text
                // Removes a listener left by an earlier Link bind when this holder is reused.
                binding.footerRow.setOnClickListener(null)
                binding.footerText.setTextColor(ContextCompat.getColor(context, ColorIds.pencil_grey))
            }
        }
    }

    /**
     * onFooterClick only ever runs from the Link branch, so its casts to Item and BaClubState.Link hold
     * for any listener it sets.
     */
    companion object {
        val factory = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean {
                return item is Item
            }

            override fun getLayoutRes(): Int = LayoutIds.my_bookings_past_footer_row

            override fun createViewHolder(parent: ViewGroup) = parent.inflate(getLayoutRes())
                .let(::MyBookingsPastFooterViewHolder)

        }

        private fun onFooterClick(recyclerItem: BaseListItem, context: Context, view: View) {
            val onClick = ((recyclerItem as Item).baClub as BaClubState.Link).onClick
            val activity = context.findActivityOrThrow(Activity::class.java)
            // Throws ClassCastException if the found Activity does not implement
            // UpdateHook.UiDecoupler.
            onClick(activity as UpdateHook.UiDecoupler)
        }
    }
}
