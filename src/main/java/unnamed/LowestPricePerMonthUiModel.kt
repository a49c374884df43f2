/*
 * Wraps a monthly lowest-price model with its rounded price text, passing date and days through
 * and deriving year and month labels from its date.
 */
package unnamed

import com.ba.mobile.lowestprice.domain.model.TripType
import java.time.ZonedDateTime

data class LowestPricePerMonthUiModel(
    val model: LowestPricePerMonthModel,
    val roundedLowestPriceString: String,
) : LowestPriceUiModel {
    override val date: ZonedDateTime
        get() = model.date
    override val days: Int
        get() = model.days

    val tripType: TripType by lazy {
        model.tripType
    }

    val year: String by lazy {
        model.date.year.toString()
    }

    /**
     * Upper-cased short month text, computed on first read and then cached.
     */
    val monthLabel: String by lazy {
        DateFormatter.formatMonthShort(model.date).uppercase()
    }
}
