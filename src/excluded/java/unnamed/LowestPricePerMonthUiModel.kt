package unnamed

import com.ba.mobile.lowestprice.domain.model.TripType
import java.time.ZonedDateTime

data class LowestPricePerMonthUiModel(
    val lowestPricePerMonthModel: LowestPricePerMonthModel,
    val roundedLowestPriceString: String,
) : LowestPriceUiModel {
    override val date: ZonedDateTime
        get() = lowestPricePerMonthModel.date
    override val days: Int
        get() = lowestPricePerMonthModel.days

    /**
     * These are computed once on first access; date and days above read through to the model on
     * every call.
     */
    val tripType: TripType by lazy {
        lowestPricePerMonthModel.tripType
    }

    val year: String by lazy {
        lowestPricePerMonthModel.date.year.toString()
    }

    val monthLabel: String by lazy {
        DateFormatter.formatMonthLabel(lowestPricePerMonthModel.date).uppercase()
    }
}
