/*
 * Shows one booked flight as a list row and defines how such rows are matched and created. The
 * companion's delegate recognises FlightSegmentItem entries, inflates
 * my_bookings_flight_segment_row and builds this holder. bind then fills the four texts from the
 * item's FlightDetails and sets the row's click.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ba.mobile.R
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

/**
 * One flight of an upcoming booking in the my-bookings list: destination, flight number, departure
 * airport and departure date. A tap on the row runs the item's onFlightSegmentClicked.
 */
class FlightSegmentViewHolder(view: View) : ListItemViewHolder(view) {
    private val destination: TextView = view.findViewById(R.id.destination)
    private val flightNumber: TextView = view.findViewById(R.id.flightNumber)
    private val departureAirport: TextView = view.findViewById(R.id.departureAirport)
    private val departureDate: TextView = view.findViewById(R.id.departureDate)

    override fun bind(recyclerItem: BaseListItem) {
        // The cast relies on the adapter sending only FlightSegmentItem here, as the delegate's
        // isForItem checks; any other item throws ClassCastException.
        val item = recyclerItem as FlightSegmentItem
        val flight = item.flightDetails
        // A missing name becomes empty text.
        destination.text = flight.arrivalCityName.orEmpty()
        flightNumber.text = flight.displayFlightNumber
        departureAirport.text = flight.departureAirportName.orEmpty()
        departureDate.text = DateFormatter.formatDayMonthYearTime(flight.departureDate.toLocalDateTime())
        // The listener is set on each bind, replacing the previous item's listener when the row is
        // recycled.
        itemView.setOnClickListener { item.onFlightSegmentClicked() }
    }

    data class FlightSegmentItem(
        val flightDetails: FlightDetails,
        val onFlightSegmentClicked: () -> Unit,
    ) : BaseListItem() {
        /**
         * The item's id is the flight id, so two items for the same flight share an id.
         */
        override val id: String = flightDetails.flightId

        companion object {
            /**
             * One delegate object is created for the class and returned by every call to
             * delegate().
             */
            private val itemDelegate = object : AdapterDelegate<BaseListItem>() {
                override fun isForItem(item: BaseListItem): Boolean = item is FlightSegmentItem

                override fun getLayoutRes(): Int = R.layout.my_bookings_flight_segment_row

                override fun createViewHolder(parent: ViewGroup): ListItemViewHolder =
                    FlightSegmentViewHolder(parent.inflate(getLayoutRes()))
            }

            fun delegate(): AdapterDelegate<BaseListItem> = itemDelegate
        }
    }
}
