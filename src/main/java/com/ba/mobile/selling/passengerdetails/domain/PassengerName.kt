/*
 * Holds a passenger's first name, last name and title, and parcels them as three strings in that
 * order. The private constructor reads them back in the same order and is reached through CREATOR.
 */
package com.ba.mobile.selling.passengerdetails.domain

import android.os.Parcel
import android.os.Parcelable

data class PassengerName(
    var firstName: String,
    var lastName: String,
    var title: String
) : Parcelable {

    /**
     * The fields are non-null, so written strings are never null; the !! throws only if the parcel
     * was not written by writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        firstName = parcel.readString()!!,
        lastName = parcel.readString()!!,
        title = parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    class PassengerNameCreator : Parcelable.Creator<PassengerName> {
        override fun createFromParcel(parcel: Parcel): PassengerName = PassengerName(parcel)

        override fun newArray(size: Int): Array<PassengerName?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerName> = PassengerNameCreator()
    }

}
