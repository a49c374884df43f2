/*
 * Shows a feedback card in a timeline list and forwards a tap on its button to the wrapped item's
 * onClick. The companion's feedbackDelegate accepts FeedbackItem entries, inflates the card layout
 * and builds this holder. The adapter then calls bind to set the click listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class TimelineFeedbackViewHolder(itemView: View) : ListItemViewHolder(itemView) {
    private val binding = TimelineFeedbackCardBinding.bind(itemView)

    override fun bind(recyclerItem: BaseListItem) {
        // Unchecked cast: isForItem accepts only FeedbackItem, so any other item type here would
        // throw ClassCastException.
        val feedbackItem = recyclerItem as FeedbackItem
        binding.feedbackButton.setOnClickListener { onItemClick(recyclerItem, it) }
    }

    private fun onItemClick(item: BaseListItem, view: View): Unit {
        val factsItem = item as FeedbackItem
        factsItem.item.onClick()
    }

    data class FeedbackItem(val item: FlightStatusItem.FeedbackItem) : BaseListItem() {
        /**
         * Constant id, so every FeedbackItem reports the same id.
         */
        override val id: String = "Feedback"

        override fun toString(): String = "Item(item=$item)"
    }

    companion object {
        private val layoutId: Int = LayoutIds.timeline_feedback_card_view
        val feedbackDelegate: AdapterDelegate<BaseListItem> =
            object : AdapterDelegate<BaseListItem>() {
                override fun isForItem(item: BaseListItem): Boolean {
                    return item is FeedbackItem
                }

                override fun getLayoutRes(): Int = layoutId

                override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                    val view = parent.inflate(getLayoutRes())
                    return TimelineFeedbackViewHolder(view)
                }
            }
    }
}
