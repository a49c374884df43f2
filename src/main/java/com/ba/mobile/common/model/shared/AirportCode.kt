package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

// 'value object' for airport code with validation.

@JvmInline
value class AirportCode(
    val code: String
) : Parcelable {

    init {
        // The whole string must be three uppercase ASCII letters, so "lhr" or "LHRX" throws
        // IllegalArgumentException.
        require(codePattern.matches(code)) {
            "Airport codes must be three alpha characters long"
        }
    }

    companion object {

        private val codePattern = Regex("[A-Z]{3}")

        /** Equality of two airport codes held as plain strings, as AirportCode compares them. */
        @JvmStatic
        fun equalCodes(first: String, second: String): Boolean = first == second

        /** The hash AirportCode gives the same code. */
        @JvmStatic
        fun codeHash(code: String): Int = code.hashCode()

        /** The text AirportCode prints for the same code. */
        @JvmStatic
        fun codeToString(code: String): String = "AirportCode(code=$code)"

        /** The airport code for the given text; anything but three capital letters throws. */
        @JvmStatic
        fun requireValid(code: String): AirportCode = AirportCode(code)

        @JvmField
        val CREATOR: Parcelable.Creator<AirportCode> = object : Parcelable.Creator<AirportCode> {

            // A null read throws at the cast before validation runs.
            override fun createFromParcel(parcel: Parcel) = AirportCode(parcel.readString() as String)

            override fun newArray(size: Int) = arrayOfNulls<AirportCode>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(code)
    }
}
