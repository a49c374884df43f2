package unnamed

import android.content.Context

/**
 * The home flight card's texts from the resources: the scheduled (title) and actual (message)
 * departure labels, the cancelled text (buttonText) and each real-time status, worded as the
 * flight-details module words it.
 */
class RtadStatusTexts(private val context: Context) : RtadStatusFormatter {

    private val flightDetailsTexts = FlightDetailsTexts(context)

    override fun describeStatus(rtadStatus: RtadStatus2): String? = flightDetailsTexts.statusText(rtadStatus)

    override val title: String
        get() = context.getString(R.string.scheduled_home)

    override val message: String
        get() = context.getString(R.string.actual_home)

    override val buttonText: String
        get() = context.getString(R.string.this_flight_cancelled_home)
}
