package unnamed

import android.view.View

/**
 * A row within the timeline.
 * @param rowModel the model of this row.
 * @param circle the [View] drawn as the circle for this row.
 * @param contents the [View] used to display the contents of this row.
 * @param label the [View] that contains the label for this row.
 * @param labelContents the [View] representing the contents of the label of this row.
 * @param connector the [View] representing the connector between this and the previous row.
 * @param previousRowId the id of the previous row.
 */
data class TimelineRow<RowModel : Any?>(
    val rowModel: RowModel,
    val circle: View,
    val contents: View,
    val label: View,
    val labelContents: View?,
    val connector: View?,
    val previousRowId: Int?
)
