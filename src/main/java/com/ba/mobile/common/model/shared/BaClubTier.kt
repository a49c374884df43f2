/*
 * Lists club tiers with display labels; parcels carry the constant name, which CREATOR turns back
 * with valueOf, while fromValue maps a label ignoring case.
 */
package com.ba.mobile.common.model.shared

import android.os.Parcel
import android.os.Parcelable

enum class BaClubTier(private val value: String) : Parcelable {

    BLUE("Blue"),

    BRONZE("Bronze"),

    SILVER("Silver"),

    GOLD("Gold"),

    PREM("Prem");

    fun value() = value

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BaClubTier> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BaClubTier>(size)
        }

        /**
         * There is no fallback entry here: null or an unmatched label such as "Platinum" returns
         * null, so callers must handle null.
         */
        @JvmStatic
        fun fromValue(value: String?) = if (value != null) values().firstOrNull {
            it.value.equals(value, true)
        } else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

}
