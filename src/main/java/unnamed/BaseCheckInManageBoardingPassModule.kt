package unnamed

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.enums.CheckInStateEnum
import com.ba.mobile.enums.IntentExtraEnum

/**
 * Base of the older home check-in and boarding-pass module: the vertical module container its layout is inflated into.
 */
open class BaseCheckInManageBoardingPassModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    /** The flight whose boarding passes the module opens (in its flight hub). */
    var flightSegment: FlightSegment? = null
        set(value) {
            field = value
            refresh()
        }

    /** Whether the check-in module beside it is shown; this one shows only with it. */
    private var checkInVisibility = VISIBLE

    init {
        setOnClickListener {
            flightSegment?.let { segment ->
                context.startActivity(
                    Intent(context, FlightHubActivity::class.java)
                        .putExtra(IntentExtraEnum.FLIGHT_ID.key, segment.segmentId)
                        .putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, segment.bookingReference)
                )
            }
        }
    }

    /** Shown while the flight has boarding passes to show and the check-in module is shown. */
    fun refresh() {
        val state = flightSegment?.let { CheckInStateResolver.getCheckInState(it, isHome).state }
        val hasBoardingPasses = state == CheckInStateEnum.SHOW_BOARDINGPASS ||
            state == CheckInStateEnum.BOARDING_PASS_OPTIONS ||
            state == CheckInStateEnum.BOARDING_PASS_OPTIONS_OPERATORDISABLED
        visibility = if (hasBoardingPasses && checkInVisibility == VISIBLE) VISIBLE else GONE
    }

    fun setModuleVisibility(visibility: Int) {
        checkInVisibility = visibility
        refresh()
    }
}
