/*
 * Holds one availability search as a Parcelable value, so it can be passed in an Intent or Bundle.
 */
package com.ba.mobile.selling.availability.domain.param

import android.os.Parcelable
import com.ba.mobile.selling.common.domain.param.PassengerParams
import kotlinx.parcelize.Parcelize
import unnamed.CabinClass
import unnamed.PaymentFlexibility

@Parcelize
data class AvailabilitySearchParams(
    val flightSegments: List<@JvmSuppressWildcards FlightSegmentParams>,
    val cabin: CabinClass,
    val ticketFlexibility: PaymentFlexibility,
    val passengerMix: PassengerParams,
    val calendarDays: Int = 3
) : Parcelable
