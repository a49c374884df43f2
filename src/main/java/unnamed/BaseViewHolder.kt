package unnamed

import android.view.View
import butterknife.ButterKnife
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * A list row's holder. Holders that an ItemDelegate binds override [bind]; holders that their
 * adapter binds through their own typed bind method keep this one, which leaves the row as it is.
 */
abstract class BaseViewHolder(view: View) : ListItemViewHolder(view) {

    /*
     * Holders that declare @BindView fields get them filled here, by their generated
     * _ViewBinding, before their own constructor reads them; others have nothing to bind.
     */
    init {
        ButterKnife.bind(this, view)
    }

    override fun bind(recyclerItem: BaseListItem) {
    }
}
