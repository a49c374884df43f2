/*
 * Binds a header/body list item to two text views, hiding either view when its text is null.
 */
package unnamed

import android.view.View
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.HeaderBodyItem

class HeaderBodyViewHolder(view: View) : ListItemViewHolder(view) {

    private val binding: HeaderBodyBinding = HeaderBodyBinding.bind(view)

    /**
     * Items that are not a HeaderBodyItem are ignored, so the views keep whatever they showed
     * before.
     */
    override fun bind(recyclerItem: BaseListItem) {
        (recyclerItem as? HeaderBodyItem)?.apply {
            // Both branches set visibility, so a reused holder drops state left over from an
            // earlier item.
            if (header != null) {
                binding.headerText.visibility = View.VISIBLE
                binding.headerText.text = header
            } else {
                binding.headerText.visibility = View.GONE
            }

            if (body != null) {
                binding.bodyText.visibility = View.VISIBLE
                binding.bodyText.text = body
            } else {
                binding.bodyText.visibility = View.GONE
            }
        }
    }

}
