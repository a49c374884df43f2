/*
 * Renders a heading row in item lists. create gives a delegate that claims Title items and builds
 * a TitleViewHolder, which writes the title into the row.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ba.mobile.R
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/** The title rows of item lists: a heading above the items that it introduces. */
object TitleItems {

    data class Title(val title: String) : BaseListItem() {
        /**
         * The title text doubles as the id, so two titles with the same text share an id.
         */
        override val id: String? get() = title

        companion object {
            fun create(): AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
                override fun isForItem(item: BaseListItem): Boolean = item is Title

                override fun getLayoutRes(): Int = R.layout.availability_title_item

                override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                    TitleViewHolder(parent.inflate(getLayoutRes()))
            }
        }
    }

    class TitleViewHolder(view: View) : ListItemViewHolder(view) {
        /**
         * Casts the whole row view to TextView, so the root of availability_title_item must itself
         * be a TextView.
         */
        override fun bind(recyclerItem: BaseListItem) {
            (itemView as TextView).text = (recyclerItem as Title).title
        }
    }
}
