/*
 * Counts of passengers per age group, made Parcelable by the Parcelize plugin.
 */
package com.ba.mobile.selling.common.domain.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerParams(
    val adults: Int,
    val youngAdults: Int,
    val children: Int,
    val infants: Int
) : Parcelable
