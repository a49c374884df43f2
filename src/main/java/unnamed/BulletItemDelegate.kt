/*
 * Adapter delegate that picks out BulletItem entries from the list and shows each one in an
 * item_bullet row held by BulletItemViewHolder2.
 */
package unnamed

import android.view.ViewGroup
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.BulletItem

/**
 * Shows each BulletItem as a bullet point row.
 */
object BulletItemDelegate : AdapterDelegate<BaseListItem>() {

    /**
     * The match is by type, so any subclass of BulletItem also gets this row.
     */
    override fun isForItem(item: BaseListItem): Boolean = item is BulletItem

    override fun getLayoutRes(): Int = R.layout.item_bullet

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
        BulletItemViewHolder2(parent.inflate(getLayoutRes()))
}
