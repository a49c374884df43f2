/*
 * Lists the loyalty tiers, each paired with a display string, and lets the enum travel in a
 * Parcel. fromValue finds a tier by its display string, ignoring case, and returns null for null
 * or unknown input. The parcel round trip instead writes the constant's name and reads it back
 * with valueOf, so the two string forms are kept apart.
 */
package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

enum class ExecClubTier(private val value: String) : Parcelable {
    BLUE("Blue"),
    BRONZE("Bronze"),
    SILVER("Silver"),
    GOLD("Gold"),
    PREM("Prem");

    fun value(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ExecClubTier? {
            value?.let {
                for (execClubTier in values()) {
                    if (execClubTier.value.equals(value, ignoreCase = true)) {
                        return execClubTier
                    }
                }
            }
            return null
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExecClubTier> {

            override fun createFromParcel(parcel: Parcel): ExecClubTier {
                // valueOf throws unless the string exactly matches a constant name, such as "GOLD"
                // rather than "Gold", which is what writeToParcel stores.
                return ExecClubTier.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExecClubTier?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
