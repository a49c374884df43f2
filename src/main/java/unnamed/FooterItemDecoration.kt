package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Decorator class that will manage the footer item of the past booking list. This will
 * allow for controlling behaviour of RecyclerView when the past booking list is made out only
 * of the footer element so that any controls present in the footer can be position based on the
 * visible part of RecyclerView and not on the total height of the RecyclerView not just to
 * the items present there.
 */
class FooterItemDecoration(private val toolbarHeight: Int) : RecyclerView.ItemDecoration() {
    fun calculateFooterOffset(parent: RecyclerView, footerView: View, itemCount: Int): Int {
        // Space left below the items, e.g. parent 1000 and occupied 700 give 300; if occupied is
        // 1200, the result is 0 rather than negative.
        return (parent.height - getOccupiedHeight(parent, footerView, itemCount)).let { offset ->
            if (offset < 0) {
                0
            } else {
                offset
            }
        }
    }

    fun applyFooterOffset(
        outRect: Rect,
        footerView: View,
        parent: RecyclerView
    ) {
        outRect.set(0, INITIAL_FOOTER_OFFSET, 0, 0)

        // Refresh the list so that the scrollview will update to the new dimension
        footerView.post {
            // Deferred with post so the adapter is not notified during the current layout pass.
            parent.adapter!!.notifyDataSetChanged()
        }
    }

    fun isLastItem(
        parent: RecyclerView,
        view: View,
        itemCount: Int
    ) = parent.getChildAdapterPosition(view) == itemCount - 1

    fun getOccupiedHeight(parent: RecyclerView, footerView: View, itemCount: Int): Int {
        val childCount =
            min(parent.childCount.toDouble(), itemCount.toDouble()).toInt() - 1
        var flightDetailsHeightSum = 0

        for (i in 0..<childCount) {
            flightDetailsHeightSum += parent.getChildAt(i).height
        }

        return flightDetailsHeightSum + footerView.height + toolbarHeight
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = parent.adapter!!.itemCount

        if (isLastItem(parent, view, itemCount)) {
            // On the first layout the footer is not measured yet (height 0), so a large fixed
            // offset is used and a second pass is requested to measure real heights.
            if (view.height == 0 && state.didStructureChange()) {
                applyFooterOffset(outRect, view, parent)
            } else {
                val offset = calculateFooterOffset(parent, view, itemCount)
                outRect.set(0, offset, 0, 0)
            }

        }
    }

    companion object {
        private const val INITIAL_FOOTER_OFFSET = 5000
    }
}
