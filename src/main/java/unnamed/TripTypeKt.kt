/*
 * Maps each trip type to the string resource id of its label.
 */
package unnamed

import androidx.annotation.StringRes
import com.ba.mobile.lowestprice.domain.model.TripType

@StringRes
fun TripType.tripTypeStringRes(): Int = when (this) {
    TripType.RETURN -> R.string.return_trip
    TripType.ONE_WAY -> R.string.one_way_trip
}
