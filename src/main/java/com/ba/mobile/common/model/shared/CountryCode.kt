package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

// 'value object' for country code with validation.

@JvmInline
value class CountryCode(
    val code: String
) : Parcelable {

    init {
        // Exactly two uppercase ASCII letters, so "gb" or "GBR" throws IllegalArgumentException.
        require(codePattern.matches(code)) {
            "Country codes must be two alpha characters long"
        }
    }

    companion object {

        private val codePattern = Regex("[A-Z]{2}")

        /** The code as a plain string once it has passed the same check as the constructor. */
        @JvmStatic
        fun requireValid(code: String): String = CountryCode(code).code

        /** Whether a country code held as a plain string is the same code as [second]. */
        @JvmStatic
        fun equalCodes(first: String, second: CountryCode): Boolean = first == second.code

        @JvmField
        val CREATOR: Parcelable.Creator<CountryCode> = object : Parcelable.Creator<CountryCode> {

            // Unparcelling validates again; a null read throws at the cast.
            override fun createFromParcel(parcel: Parcel) = CountryCode(parcel.readString() as String)

            override fun newArray(size: Int) = arrayOfNulls<CountryCode>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(code)
    }
}
