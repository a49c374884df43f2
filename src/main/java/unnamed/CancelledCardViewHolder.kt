/*
 * Shows a cancelled-flight card in a list. The companion's delegate claims Item entries, inflates
 * the cancelled-card layout and wraps it in this holder. bind wires the two buttons to the card's
 * callbacks and loads the arrival airport's image into the background view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class CancelledCardViewHolder(itemView: View) : ListItemViewHolder(itemView) {
    override fun bind(recyclerItem: BaseListItem) {
        // The cast relies on the delegate routing only Item instances here; any other item throws.
        val item = recyclerItem as Item
        binding.contactUsButton.setOnClickListener { item.cancelledCard.onClickContactUs() }
        binding.viewRightsButton.setOnClickListener { item.cancelledCard.onClickViewRights() }
        // The context is cast to MyActivity, so this holder only works inside that activity.
        CachedImageLoader.getInstance().loadFullScreenImage(
            item.cancelledCard.arrivalAirportImageCode,
            itemView.context as MyActivity,
            binding.backgroundImage,
            DrawableIds.background_image_home_blur,
            false,
        )
    }

    /**
     * Initialised at construction, so it is ready before bind is called.
     */
    private val binding = TimelineCancelledCardViewBinding.bind(itemView)

    companion object {
        // A single delegate instance is kept, and factory returns that same instance every time.
        private val cancelledCardFactory: AdapterDelegate<BaseListItem> =
            object : AdapterDelegate<BaseListItem>() {
                override fun isForItem(item: BaseListItem): Boolean = item is Item

                override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                    val inflatedView = parent.inflate(getLayoutRes())
                    return CancelledCardViewHolder(inflatedView)
                }

                override fun getLayoutRes(): Int = LayoutIds3.timeline_cancelled_card_view
            }

        val factory: AdapterDelegate<BaseListItem>
            get() = cancelledCardFactory
    }

    data class Item(
        val cancelledCard: FlightStatusItem.CancelledItem,
    ) : BaseListItem() {
        /**
         * The id is the constant "Cancelled" for every Item, so all cancelled cards share one id
         * whichever flight they describe.
         */
        private val label = "Cancelled"

        override val id: String
            get() = label
    }
}
