/*
 * Lists enrolment programmes with display labels and makes them Parcelable: writeToParcel writes
 * the constant name and CREATOR reads it back with valueOf, so the label never travels in a
 * parcel.
 */
package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

enum class BAEnrolmentProgrammes(private val value: String) : Parcelable {

    CUSTOMER_REGISTRATION("Customer Registration"),

    BA_CLUB("Executive Club"),

    ON_BUSINESS("On Business"),

    PREMIER("Premier"),

    VENTURE_CLUB("Venture Club"),

    UNKNOWN("Unknown");

    fun value() = value

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BAEnrolmentProgrammes> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BAEnrolmentProgrammes>(size)
        }

        @JvmStatic
        fun fromValue(value: String?) = entries.firstOrNull {
            // Ignores case, so "premier" gives PREMIER; null or unmatched text gives UNKNOWN.
            it.value.equals(value, true)
        } ?: UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

}
