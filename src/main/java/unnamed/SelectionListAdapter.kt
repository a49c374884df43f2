package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView

/**
 * The rows of a single-choice picker dialog. When a choice has been made, the row at
 * selectedIndex shows as checked.
 */
class SelectionListAdapter(
    context: Context?,
    options: List<String>,
    private val hasSelection: Boolean,
    private val selectedIndex: Int,
) : ArrayAdapter<String>(context!!, android.R.layout.simple_list_item_single_choice, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        (row as? CheckedTextView)?.isChecked = hasSelection && position == selectedIndex
        return row
    }
}
