package unnamed

import android.view.View

/**
 * Receives a click on a list row, or on a view inside it, with the row's position in the list.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, positionInList: Int)
}
