/*
 * A money value with its currency code. Gson reads it from JSON, and it is Parcelable so it can be
 * written into an Android Parcel.
 */
package com.ba.mobile.selling.voucher.model.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrencyAmount(

    @SerializedName("amount")
    val amount: Double,

    @SerializedName("currencyCode")
    val currencyCode: String,

) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them. A null currency string
     * throws an exception here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(currencyCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrencyAmount> {

        override fun createFromParcel(parcel: Parcel) = CurrencyAmount(parcel)

        override fun newArray(size: Int): Array<CurrencyAmount?> = arrayOfNulls(size)
    }
}
