package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

// 'value object' for booking reference with validation.

@JvmInline
value class BookingReference(
    val bookingReference: String
) : Parcelable {

    init {
        // Exactly six ASCII letters or digits in either case. Case is kept, so "abc123" and
        // "ABC123" are unequal values.
        require(referencePattern.matches(bookingReference)) {
            "Booking references must be 6 alphanumeric characters"
        }
    }

    companion object {

        private val referencePattern = Regex("[A-Za-z0-9]{6}")

        /** Equality of two booking references held as plain strings, as BookingReference compares them. */
        @JvmStatic
        fun equalCodes(first: String, second: String): Boolean = first == second

        /** The hash BookingReference gives the same reference. */
        @JvmStatic
        fun codeHash(code: String): Int = code.hashCode()

        /** The text BookingReference prints for the same reference. */
        @JvmStatic
        fun codeToString(code: String): String = "BookingReference(bookingReference=$code)"

        @JvmField
        val CREATOR: Parcelable.Creator<BookingReference> = object : Parcelable.Creator<BookingReference> {

            // A null read throws at the cast, and malformed text throws from init.
            override fun createFromParcel(parcel: Parcel) = BookingReference(parcel.readString() as String)

            override fun newArray(size: Int) = arrayOfNulls<BookingReference>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(bookingReference)
    }
}
