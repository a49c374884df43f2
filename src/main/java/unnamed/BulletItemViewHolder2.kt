/*
 * List view holder that shows a bullet item's text, using a view binding created once when the
 * holder is built.
 */
package unnamed

import android.view.View

import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.BulletItem

class BulletItemViewHolder2(view: View) : ListItemViewHolder(view) {

    val binding: BulletItemBinding = BulletItemBinding.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        binding.bulletText.apply {
            // An item that is not a BulletItem returns early and leaves the text view unchanged.
            val item = recyclerItem as? BulletItem ?: return
            text = item.text
        }
    }

}
