package unnamed

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.ba.mobile.activity.airport.WifiPasswordActivity
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.enums.IntentExtraEnum

/**
 * Base of the older wifi password modules (home and flight hub): the vertical module container their layout is inflated into.
 */
open class WifiPasswordModule(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    /**
     * Offers the lounge wifi before a flight; a tap opens the wifi screen, which shows the password
     * to a business or first cabin traveller (who has the lounge) and the no-password page to
     * others.
     */
    fun showPassword(flightSegment: FlightSegment?) {
        if (flightSegment == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val qualifies = flightSegment.cabin?.code in LOUNGE_CABINS
        setOnClickListener {
            context.startActivity(
                Intent(context, WifiPasswordActivity::class.java)
                    .putExtra(IntentExtraEnum.AIRPORT_QUALIFY_FOR_WIFI.key, qualifies)
            )
        }
    }

    private companion object {
        val LOUNGE_CABINS = setOf(CabinClass4.C, CabinClass4.J, CabinClass4.R, CabinClass4.U, CabinClass4.F)
    }
}
