package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A list decoration that draws nothing and adds no offsets to the rows.
 */
class EmptyItemDecoration : RecyclerView.ItemDecoration()
