/*
 * Shows one tick-selectable row. init installs a composite accessibility delegate on the title
 * view once per holder. bind then sets the text, the selected state, a tick drawable when the item
 * is checked, and a spoken description built from the title.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SelectableItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(ViewIds.item_selectable_layout)

    init {
        titleView.accessibilityDelegate = CompositeAccessibilityDelegate(
            *arrayOf(
                SelectedTextAccessibilityDelegate(),
                AccessibilityAction(StringIds.accessibility_tap_select)
            )
        )
    }

    fun bind(item: TickSelectionItem) {
        titleView.text = item.title
        // The selected state and the drawable are set on every bind, checked or not, because
        // holders are reused across rows.
        titleView.isSelected = item.isChecked
        titleView.setDrawablesWithIntrinsicBounds(
            right = if (item.isChecked) DrawableIds.dl_ic_tick_s else 0
        )
        titleView.contentDescription = itemView.context.getString(StringIds.accessibility_button, titleView.text)
    }
}
