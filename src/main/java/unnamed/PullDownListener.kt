package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView

/**
 * Watches touches on a list (or its empty layout) for a downward drag that starts with the list
 * at its top, and reports it to the watcher once the drag passes a threshold. With an action bar
 * above the list, the drag has to go further before it counts.
 */
class PullDownListener(
    hasActionBar: Boolean,
    private val listener: PullDownEventWatcher,
) : View.OnTouchListener {

    private val thresholdDp = if (hasActionBar) 96f else 64f
    private var isEmpty = false
    private var startY: Float? = null

    /** In the empty state there is no list to scroll, so every drag down may refresh. */
    fun setEmptyState(empty: Boolean) {
        isEmpty = empty
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startY = if (isEmpty || view.isAtTop()) event.rawY else null
            MotionEvent.ACTION_MOVE -> startY?.let { start ->
                if (event.rawY - start > thresholdDp * view.resources.displayMetrics.density) {
                    startY = null
                    listener.onPulledDown()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startY = null
        }
        // The list keeps its own scrolling and clicks.
        return false
    }

    private fun View.isAtTop() = this !is AbsListView ||
        (firstVisiblePosition == 0 && (childCount == 0 || getChildAt(0).top >= paddingTop))
}
