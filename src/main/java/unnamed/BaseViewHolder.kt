package unnamed

import android.view.View
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * A list row's holder. Holders that an ItemDelegate binds override [bind]; holders that their
 * adapter binds through their own typed bind method keep this one, which leaves the row as it is.
 */
abstract class BaseViewHolder(view: View) : ListItemViewHolder(view) {

    override fun bind(recyclerItem: BaseListItem) {
    }
}
