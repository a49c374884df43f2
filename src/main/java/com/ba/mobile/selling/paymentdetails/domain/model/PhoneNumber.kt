/*
 * Parcelable phone number whose country code (nullable) and number can be reassigned after
 * creation, while its phone type cannot.
 */
package com.ba.mobile.selling.paymentdetails.domain.model

import android.os.Parcelable
import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.PhoneType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumber(
    var countryCode: CountryCode?,
    var number: String,
    val type: PhoneType
) : Parcelable
