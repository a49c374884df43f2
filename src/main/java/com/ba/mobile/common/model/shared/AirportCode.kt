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
