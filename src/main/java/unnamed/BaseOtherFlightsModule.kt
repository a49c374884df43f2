package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ba.mobile.R
import com.ba.mobile.common.model.bookings.local.FlightSegment

/**
 * Base of the older home other-flights module: the vertical module container its layout is inflated into.
 */
open class BaseOtherFlightsModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    /**
     * One row per booked flight after the next one: flight number, route and departure date. The
     * module hides when there is none.
     */
    fun setFlightSegments(flightSegments: List<FlightSegment>?) {
        val list = findViewById<LinearLayout>(R.id.otherFlightsList) ?: return
        list.removeAllViews()
        flightSegments.orEmpty().forEach { segment ->
            val row = LayoutInflater.from(context).inflate(R.layout.home_module_other_flights_row, list, false)
            row.findViewById<TextView>(R.id.otherFlightText).text = context.getString(
                R.string.home_other_flight_row,
                segment.getMarketedFlightDesignator(),
                segment.departureAirportCode,
                segment.arrivalAirportCode,
                segment.getFormattedDepartureDate()
            )
            list.addView(row)
        }
        visibility = if (flightSegments.isNullOrEmpty()) GONE else VISIBLE
    }
}
