/*
 * RecyclerView adapter for a fixed array of TickSelectionItem rows with single selection. The
 * adapter records its RecyclerView on attach so that a clicked view can be mapped back to its
 * position. A click on a new row clears isChecked on the old row, sets it on the new row and
 * rebinds both. selectedItem starts from the constructor value, where -1 means none.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

class SelectableItemAdapter(
    private val list: Array<TickSelectionItem>,
    @IntRange(from = -1) selectedItem: Int,
    private val onItemSelectedListener: (() -> Unit)? = null,
) : RecyclerView.Adapter<SelectableItemViewHolder>() {
    /**
     * This is null while detached, so clicks then change no selection but still notify the
     * listener.
     */
    private var recyclerView: RecyclerView? = null

    var selectedItem: Int = selectedItem
        private set

    fun getItem(index: Int): TickSelectionItem = list[index]

    override fun onBindViewHolder(viewHolder: SelectableItemViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectableItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(viewType, viewGroup, false)

        view.setOnClickListener(::onItemClick)

        return SelectableItemViewHolder(view)
    }

    /**
     * For example, with row 2 selected, a tap on row 5 unchecks 2, checks 5, rebinds both and
     * stores 5. Tapping the selected row changes nothing, yet both the accessibility event and the
     * listener still fire.
     */
    private fun onItemClick(view: View) {
        recyclerView?.getChildAdapterPosition(view)?.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
            if (selectedItem != position) {
                if (selectedItem != RecyclerView.NO_POSITION) {
                    list[selectedItem].isChecked = false
                }
                list[position].isChecked = true

                notifyItemChanged(selectedItem)
                notifyItemChanged(position)
                selectedItem = position
            }
        }
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        onItemSelectedListener?.invoke()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * All rows share one view type, the layout id itself, which onCreateViewHolder inflates
     * directly.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_selectable

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
