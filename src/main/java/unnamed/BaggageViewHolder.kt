/*
 * Binds one baggage row in a RecyclerView. It shows the bag tag and maps the bag's status to a
 * label, a text colour and whether the mishandled button is shown. Only a MISHANDLED status
 * attaches the click handler, which passes the bag tag to the callback given to the constructor.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.baggage.domain.model.BagStatus
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class BaggageViewHolder(
    val binding: ItemBaggageBinding,
    val onMishandledBaggageClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun handleMishandledClick(baggageItem: BaggageItem, view: View) {
        onMishandledBaggageClicked(baggageItem.bag.bagTag)
    }

    fun bind(recyclerItem: BaseListItem) {
        // The cast throws ClassCastException for any other BaseListItem, so the adapter must give
        // this holder only BaggageItem rows.
        val baggageItem = recyclerItem as BaggageItem

        with(binding) {
            illBaggageTag.text = baggageItem.bag.bagTag

            // A missing status info and an UNKNOWN status share one branch, so both show the
            // unavailable label in grey.
            when (baggageItem.bagStatusInfo?.bagStatus) {
                null, BagStatus.UNKNOWN -> {
                    bagStatus.setText(root.context.getString(StringIds2.baggage_status_unavailable))
                    bagStatus.setTextColor(root.context.getColor(ColorRes2.dl_grey))
                    // Each branch sets visibility explicitly because holders are recycled: a row
                    // reused after a MISHANDLED bag would otherwise keep the button visible.
                    btnMishandled.visibility = View.GONE
                }

                BagStatus.CHECKED_IN,
                BagStatus.LOADED,
                BagStatus.UNLOADED -> {
                    bagStatus.setText(root.context.getString(StringIds2.baggage_status_checked))
                    bagStatus.setTextColor(root.context.getColor(ColorRes2.dl_confirmation_green))
                    btnMishandled.visibility = View.GONE
                }

                BagStatus.MISHANDLED -> {
                    bagStatus.setText(root.context.getString(StringIds2.baggage_status_mishandled))
                    bagStatus.setTextColor(root.context.getColor(ColorRes2.dl_alert_pink))
                    btnMishandled.visibility = View.VISIBLE
                    // The listener captures this binding's item, so rebinding to another
                    // mishandled bag replaces it and reports the new tag.
                    mishandledAction.setOnClickListener { handleMishandledClick(baggageItem, it) }
                }

                BagStatus.DELIVERED -> {
                    bagStatus.setText(
                        root.context.getString(
                            StringIds2.baggage_status_delivered,
                            baggageItem.bagStatusInfo!!.deliveredInfo
                        )
                    )
                    bagStatus.setTextColor(root.context.getColor(ColorRes2.dl_confirmation_green))
                    btnMishandled.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Wraps a Bag with its nullable status info as a list item that bind accepts.
     */
    data class BaggageItem(
        val bag: Bag,
        val bagStatusInfo: BagStatusInfo?
    ) : BaseListItem()
}
