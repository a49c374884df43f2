/*
 * Shows BulletItem messages in a recycler list. The companion delegate claims only BulletItem
 * entries and inflates the small bullet layout for them. bind then copies the item's message into
 * the bound text view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class BulletItemViewHolder(view: View) : ListItemViewHolder(view) {
    private val binding = BulletItemBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        // Other item types are ignored, so a recycled view keeps its old text.
        if(recyclerItem is BulletItem) {
            binding.bulletText.text = recyclerItem.message
        }
    }

    class BulletItem(val message: String) : BaseListItem(){
        /**
         * The id is the message text, so two bullets with the same text share an id and are also
         * equal.
         */
        override val id: String = message

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BulletItem) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "Item(message=$message)"
        }
    }

    companion object {
        @JvmStatic
        val delegate: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            override fun getLayoutRes(): Int = LayoutIds.dl_bullet_item_body_small

            override fun isForItem(item: BaseListItem): Boolean {
                return item is BulletItem
            }

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                return BulletItemViewHolder(parent.inflate(getLayoutRes()))
            }
        }
    }
}
