/*
 * Parcelable record of one day's lowest rounded fare for a route, cabin and trip type; inboundDate
 * may be null.
 */
package com.ba.mobile.lowestprice.domain.model

import android.os.Parcelable
import java.time.ZonedDateTime
import java.util.Currency
import kotlinx.parcelize.Parcelize
import unnamed.CabinClass

@Parcelize
data class LowestPricePerDayModel(
    val outboundDate: ZonedDateTime,
    val inboundDate: ZonedDateTime?,
    val tripType: TripType,
    val roundedLowestPrice: Int,
    val cabin: CabinClass,
    val currency: Currency,
    val arrivalAirport: String,
    val departureAirport: String,
) : Parcelable
