package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ba.mobile.common.model.bookings.local.BookingRecord
import java.text.DateFormat

/**
 * The rows of the one-list bookings screen: the booking reference with its route, then the first
 * flight's departure. An upcoming disrupted booking carries a tag that offers its options; a tap
 * on the row selects the booking.
 */
class BookingsListAdapter(
    context: Context,
    private val isUpcoming: Boolean,
    private val onSelectedClick: (BookingRecord) -> Unit,
    private val onTagTap: (BookingRecord) -> Unit,
) : ArrayAdapter<BookingRecord>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        val booking = getItem(position)!!
        val segment = booking.firstFlightSegment
        row.findViewById<TextView>(android.R.id.text1).text = listOfNotNull(
            booking.bookingReference?.referenceID,
            segment?.let { "${it.departureAirport?.airportCode} - ${it.arrivalAirport?.airportCode}" },
        ).joinToString("  ")
        val tag = row.findViewById<TextView>(android.R.id.text2)
        if (isUpcoming && booking.isBookingDisrupted) {
            tag.setText(R.string.disruption_view_options_label)
            tag.setOnClickListener { onTagTap(booking) }
        } else {
            tag.text = segment?.departureDateTimeLocalAsDate?.let { DateFormat.getDateInstance().format(it) }
            tag.setOnClickListener(null)
            tag.isClickable = false
        }
        row.setOnClickListener { onSelectedClick(booking) }
        return row
    }
}
