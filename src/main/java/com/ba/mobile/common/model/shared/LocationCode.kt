/*
 * Wraps a location code that is checked on construction, and parcels it as its bare string so that
 * CREATOR reruns the check when reading.
 */
package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

// 'value object' for location code with validation.

@JvmInline
value class LocationCode(
    val code: String
) : Parcelable {

    init {
        // Whole-string match: "lhr" or "LHRX" throws IllegalArgumentException, so every instance
        // holds exactly three capital letters.
        require(codePattern.matches(code)) {
            "Airport codes must be three alpha characters long"
        }
    }

    companion object {

        private val codePattern = Regex("[A-Z]{3}")

        /** The code as its toString writes it, e.g. LocationCode(code=LHR). */
        fun codeToString(code: LocationCode): String = "LocationCode(code=${code.code})"

        @JvmField
        val CREATOR: Parcelable.Creator<LocationCode> = object : Parcelable.Creator<LocationCode> {

            // A null string in the parcel fails the cast before validation runs.
            override fun createFromParcel(parcel: Parcel) = LocationCode(parcel.readString() as String)

            override fun newArray(size: Int) = arrayOfNulls<LocationCode>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(code)
    }
}
