/*
 * Parcelable value holding a person's first name, last name and title.
 */
package com.ba.mobile.selling.paymentdetails.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Name(
    val firstName: String,
    val lastName: String,
    val title: String
) : Parcelable
