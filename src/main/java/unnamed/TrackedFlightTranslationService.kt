package unnamed

import android.content.Context
import com.ba.mobile.R
import com.ba.mobile.common.model.shared.AirportCode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Texts of the home screen's tracked flight card: the placeholder for a missing value, a leg's
 * real-time status and an airport shown with its code.
 */
class TrackedFlightTranslationService @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /** Shown in place of a date, time, airport or city that the real-time data lacks. */
    fun fallbackText(): String = context.getString(R.string.home_tracked_flight_fallback)

    fun legStatusText(status: RtadStatus): String = context.getString(
        when (status) {
            RtadStatus.ON_TIME -> R.string.rtad_on_time
            RtadStatus.CANCELLED -> R.string.rtad_cancelled
            RtadStatus.REROUTED -> R.string.rtad_rerouted
            RtadStatus.NIGHT_STOPPED -> R.string.home_tracked_flight_night_stopped
            RtadStatus.DELAYED -> R.string.rtad_delayed
            RtadStatus.DIVERTED -> R.string.rtad_diverted
            RtadStatus.DEPARTED -> R.string.rtad_departed
            RtadStatus.DEPARTED_EARLY -> R.string.rtad_departed_early
            RtadStatus.DEPARTED_LATE -> R.string.rtad_departed_late
            RtadStatus.ARRIVED -> R.string.rtad_arrived
            RtadStatus.ARRIVED_EARLY -> R.string.rtad_arrived_early
            RtadStatus.ARRIVED_LATE -> R.string.rtad_arrived_late
        },
    )

    /** The airport's name followed by its code, e.g. "London Heathrow (LHR)". */
    fun formatAirport(airportCode: AirportCode, airportName: String?): String =
        context.getString(R.string.home_tracked_flight_airport, airportName.orEmpty(), airportCode.code)
}
