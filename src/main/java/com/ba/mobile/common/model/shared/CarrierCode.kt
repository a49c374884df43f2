package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

// 'value object' for carrier code with validation.

@JvmInline
value class CarrierCode(
    val code: String
) : Parcelable {

    init {
        // Exactly two uppercase letters or digits: "BA" passes, "ba" throws. parseOrNull skips
        // only null or blank input, so " BA" still throws.
        require(codePattern.matches(code)) {
            "Carrier codes must be two alpha-numeric characters long"
        }
    }

    companion object {

        private val codePattern = Regex("[0-9A-Z]{2}")

        /** Equality of two carrier codes held as plain strings, as CarrierCode compares them. */
        @JvmStatic
        fun equalCodes(first: String, second: String): Boolean = first == second

        /** The hash CarrierCode gives the same code. */
        @JvmStatic
        fun codeHash(code: String): Int = code.hashCode()

        /** The text CarrierCode prints for the same code. */
        @JvmStatic
        fun codeToString(code: String): String = "CarrierCode(code=$code)"

        @JvmField
        val CREATOR: Parcelable.Creator<CarrierCode> = object : Parcelable.Creator<CarrierCode> {

            // A null read throws at the cast before validation runs.
            override fun createFromParcel(parcel: Parcel) = CarrierCode(parcel.readString() as String)

            override fun newArray(size: Int) = arrayOfNulls<CarrierCode>(size)
        }

        /** Parses a code if non-null/non-blank, otherwise returns null. */
        fun parseOrNull(code: String?): CarrierCode? =
            code?.takeIf { it.isNotBlank() }?.let { CarrierCode(it) }
    }

    /** The code, as callers read it. */
    val value: String
        get() = code

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(code)
    }
}
