package unnamed

import android.content.Context
import android.util.AttributeSet
import com.ba.mobile.R
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.ui.module.home.presentation.NextFlightAncillariesView

/**
 * Base of the older home next-flight extras module: the vertical module container its layout is inflated into.
 */
open class BaseNextFlightAncillariesModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    /** The flight whose paid seats and upgrades are offered; without one the module hides. */
    var flightSegment: FlightSegment? = null

    fun refresh() {
        visibility = if (flightSegment == null) GONE else VISIBLE
        if (flightSegment != null) {
            findViewById<NextFlightAncillariesView>(R.id.nextFlightAncillaries)?.update()
        }
    }

    /** The seat and upgrade offers load together, so a seat answer reloads both. */
    fun refreshSeats() = refresh()

    /** The same for an upgrade answer. */
    fun refreshUpgrades() = refresh()
}
