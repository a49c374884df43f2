package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Makes the views of one timeline row from its model (a circle, the contents, a label with optional
 * label contents, and the connector down to the next row), and once the rows are laid out, renders
 * what depends on the layout (the accessibility order) into the row. The timeline view positions them.
 */
abstract class RowAdapter<RowModel, AccessibilityMetadata> {
    abstract fun circle(model: RowModel): View
    abstract fun contents(model: RowModel): View
    abstract fun label(model: RowModel): View
    abstract fun labelContents(model: RowModel): View?
    abstract fun connector(model: RowModel): View?

    /**
     * Called after layout for each row; [order] collects the views in reading order, [anchor] adds a
     * focusable view to the timeline that [constraints] may place.
     */
    abstract fun renderRow(
        row: TimelineRow<RowModel>,
        order: MutableList<View>,
        constraints: ConstraintSet,
        anchor: () -> View,
    )
}
