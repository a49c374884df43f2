/*
 * Wraps the country code of a passenger's preferred address as a Parcelable, so it can be nested
 * inside PassengerToAddOrEdit, which writes a presence marker before calling writeToParcel here.
 * The single field is written with writeParcelable and read back with a non-null assertion, so
 * reading a parcel that holds a null code fails.
 */
package com.ba.mobile.selling.passengerdetails.domain

import android.os.Parcel
import android.os.Parcelable

import com.ba.mobile.common.model.shared.CountryCode

/**
 * Preferred address of a passenger.
 *
 * @param countryCode country code of the address
 */
data class PreferredAddress(val countryCode: CountryCode) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreferredAddress> {
            override fun createFromParcel(parcel: Parcel) = PreferredAddress(
                parcel.readParcelable<CountryCode>(PreferredAddress::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<PreferredAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(countryCode, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
