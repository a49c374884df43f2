/*
 * Adds equal left and right padding to every RecyclerView item. It puts full vertical spacing
 * above the first item and below the last, and half spacing elsewhere, so two neighbours together
 * make one full gap.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
        context: Context,
        @DimenRes val horizontalPadding: Int = -1,
        @DimenRes val verticalPadding: Int = -1
) : RecyclerView.ItemDecoration() {

    constructor(
            context: Context,
            @DimenRes padding: Int
    ) : this(context, padding, padding)

    /**
     * A value of -1 means no dimension resource and yields zero spacing.
     */
    val horizontalSpacing = if (horizontalPadding != -1) {
        context.resources.getDimensionPixelSize(horizontalPadding)
    } else {
        0
    }
    val verticalSpacing = if (verticalPadding != -1) {
        context.resources.getDimensionPixelSize(verticalPadding)
    } else {
        0
    }
    /**
     * Integer division: 16px gives 8 per side and 15px gives 7, so inner gaps of odd sizes lose a
     * pixel.
     */
    val halfVerticalSpacing = verticalSpacing / 2

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount
        val isFirst = position == 0
        val isLast = itemCount?.let { position + 1 == it }
        // Views with no adapter position get no offsets set.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
        outRect.top = if (isFirst) verticalSpacing else halfVerticalSpacing
        // A null adapter makes isLast null, which is treated as not last.
        outRect.bottom = if (isLast ?: false) verticalSpacing else halfVerticalSpacing
    }
}
