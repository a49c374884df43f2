package unnamed

import android.content.Context
import android.util.AttributeSet
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.ife.ui.IFEHomeActivity

/**
 * Base of the older in-flight entertainment modules (home and flight hub): the vertical module container their layout is inflated into.
 */
open class InFlightEntertainmentModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    /**
     * Offers the entertainment of a flight that a group carrier operates (the others carry none of
     * it); a tap opens the entertainment home for that flight, by its date and flight as the home's
     * entertainment request asks for its listing.
     */
    fun showContent(flightSegment: FlightSegment?) {
        if (flightSegment == null || !flightSegment.isOperatedByGroupCarrier) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        setOnClickListener {
            context.startActivity(
                IFEHomeActivity.createIntent(
                    context,
                    flightSegment.departureAirportCode,
                    flightSegment.arrivalAirportCode,
                    flightSegment.getMarketedFlightDesignator(),
                    flightSegment.departureDateTimeAsString?.take(10),
                    flightSegment.getMarketedFlightDesignator()
                )
            )
        }
    }
}
