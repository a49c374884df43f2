/*
 * Lists the phone kinds with their display labels. Each kind is parcelled as its constant name and
 * read back with valueOf.
 */
package com.ba.mobile.selling.common.model.network

import android.os.Parcel
import android.os.Parcelable

enum class PhoneType(val type: String) : Parcelable {
    TERRESTRIAL("Terrestrial"),MOBILE("Mobile"),FIXED_IN_CAR("Fixed In Car");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, such as "MOBILE", not the label "Mobile", because
        // createFromParcel matches names.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PhoneType> {
        /**
         * A null string fails at !!, and a name that matches no constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<PhoneType>(size)
    }
}
