/*
 * Holds a cabin's CabinClass4 code and name, read by Gson from full or one-letter keys.
 */
package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName
import unnamed.CabinClass4

data class Cabin(
        @SerializedName(alternate = ["a"], value = "code") var code: CabinClass4? = null,
        @SerializedName(alternate = ["b"], value = "name") var name: String? = null,
)
