/*
 * Resolves seat-selection labels from string resources. The label reads "change seat" once a seat
 * is selected and "choose seat" otherwise, and a separate default seat value is also provided.
 */
package unnamed

import android.content.Context

class SeatLabelProvider(
    val context: Context
) : SeatSelectionLabels{
    override fun getSeatLabel(isSeatSelected: Boolean): String =
        context.getString(
            if (isSeatSelected)
                SeatStringResources.mfl_change_seat
            else
                SeatStringResources.mfl_choose_seat
        )

    override fun getDefaultSeatLabel(): String {
        return context.getString(SeatStringResources.default_seat_value)
    }
}
