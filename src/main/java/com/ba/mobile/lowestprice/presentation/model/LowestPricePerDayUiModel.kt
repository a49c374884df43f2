/*
 * Pairs a LowestPricePerDayModel with its preformatted price string for display. The interface
 * properties read straight through to the wrapped model. The date strings are built lazily by the
 * private companion helpers and cached after their first read. Both inbound values stay null when
 * the model has no inbound date.
 */
package com.ba.mobile.lowestprice.presentation.model

import android.os.Parcelable
import com.ba.mobile.lowestprice.domain.model.LowestPricePerDayModel
import com.ba.mobile.lowestprice.domain.model.TripType
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.parcelize.Parcelize
import unnamed.DateFormatter
import unnamed.LowestPriceUiModel

@Parcelize
data class LowestPricePerDayUiModel(
    val lowestPricePerDayModel: LowestPricePerDayModel,
    val roundedLowestPriceString: String,
) : Parcelable, LowestPriceUiModel {

    override val outboundDate: ZonedDateTime
        get() = lowestPricePerDayModel.outboundDate
    override val roundedLowestPrice: Int
        get() = lowestPricePerDayModel.roundedLowestPrice

    /**
     * Lazy delegates are not constructor properties, so Parcelize does not write them. After
     * unparcelling, each one is rebuilt from the wrapped model on first access.
     */
    val tripType: TripType by lazy { tripTypeOf(this) }

    /**
     * The day number is not zero-padded, so the fifth of a month gives "5", not "05".
     */
    val outboundDayOfMonth: String by lazy { outboundDayString(this) }

    val displayOutboundDate: String by lazy { outboundDisplayString(this) }

    val isoOutboundDate: String by lazy { outboundIsoString(this) }

    val isoInboundDate: String? by lazy { inboundIsoString(this) }

    val displayInboundDate: String? by lazy { inboundDisplayString(this) }

    private companion object {
        private fun tripTypeOf(lowestPricePerDayUiModel: LowestPricePerDayUiModel): TripType =
            lowestPricePerDayUiModel.lowestPricePerDayModel.tripType

        private fun outboundDayString(lowestPricePerDayUiModel: LowestPricePerDayUiModel): String =
            lowestPricePerDayUiModel.lowestPricePerDayModel.outboundDate.dayOfMonth.toString()

        private fun outboundDisplayString(lowestPricePerDayUiModel: LowestPricePerDayUiModel): String =
            DateFormatter.formatWeekdayShort(lowestPricePerDayUiModel.lowestPricePerDayModel.outboundDate)

        /**
         * ISO_ZONED_DATE_TIME keeps the offset and, for a region zone, the zone id in brackets, so
         * the string can be parsed back with ZonedDateTime.parse.
         */
        private fun outboundIsoString(lowestPricePerDayUiModel: LowestPricePerDayUiModel): String =
            lowestPricePerDayUiModel.lowestPricePerDayModel.outboundDate.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)

        /**
         * Returns null without calling DateFormatter when inboundDate is null.
         */
        private fun inboundDisplayString(lowestPricePerDayUiModel: LowestPricePerDayUiModel): String? =
            lowestPricePerDayUiModel.lowestPricePerDayModel.inboundDate?.let {
                DateFormatter.formatDayShortMonthWeekday(it)
            }

        private fun inboundIsoString(lowestPricePerDayUiModel: LowestPricePerDayUiModel): String? =
            lowestPricePerDayUiModel.lowestPricePerDayModel.inboundDate?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
    }
}
