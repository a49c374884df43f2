package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

// 'value object' for flight number with validation.

@JvmInline
value class FlightNumber(
    val code: String
) : Parcelable {

    init {
        // One to four digits. Leading zeros are kept, so "0012" and "12" are unequal; "" and
        // "12345" throw.
        require(codePattern.matches(code)) {
            "Flight number must be one to four numeric characters long"
        }
    }

    companion object {

        private val codePattern = Regex("[0-9]{1,4}")

        /** Equality of two flight numbers held as plain strings, as FlightNumber compares them. */
        @JvmStatic
        fun equalCodes(first: String, second: String): Boolean = first == second

        /** The hash FlightNumber gives the same code. */
        @JvmStatic
        fun codeHash(code: String): Int = code.hashCode()

        /** The text FlightNumber prints for the same code. */
        @JvmStatic
        fun codeToString(code: String): String = "FlightNumber(code=$code)"

        @JvmField
        val CREATOR: Parcelable.Creator<FlightNumber> = object : Parcelable.Creator<FlightNumber> {

            // A null read throws at the cast before validation runs.
            override fun createFromParcel(parcel: Parcel) = FlightNumber(parcel.readString() as String)

            override fun newArray(size: Int) = arrayOfNulls<FlightNumber>(size)
        }
    }

    /** The code, as callers read it. */
    val value: String
        get() = code

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(code)
    }

}
