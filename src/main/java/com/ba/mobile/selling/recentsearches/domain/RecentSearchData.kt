/*
 * Carries a recent search as plain strings, so it can be passed between Android components.
 */
package com.ba.mobile.selling.recentsearches.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties, so each one must
 * itself be parcelable.
 */
@Parcelize
data class RecentSearchData(
    val departureAirportCode: String,
    val arrivalAirportCode: String,
    val cabinCode: String,
    val departureDate: String,
    val returnDate: String,
    val numberOfAdults: String,
    val numberOfYoungAdults: String,
    val numberOfChild: String,
    val numberOfInfants: String,
    val fixedDateIndicator: String,
    val ticketType: String
) : Parcelable
