/*
 * Holds one voucher from a network response: its expiry, identifier, optional display and owner
 * details, and three CurrencyAmount values. Parcelable is implemented by hand. Each amount is
 * delegated to CurrencyAmount's own read and write, so the nested values sit inline in the same
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order, or every later
 * field is misread.
 */
package com.ba.mobile.selling.voucher.model.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Voucher(

    @SerializedName("expiryDate")
    val expiryDate: String,

    @SerializedName("identifier")
    val identifier: String,

    @SerializedName("redeemableAmount")
    val redeemableAmount: CurrencyAmount,

    @SerializedName("residualAmount")
    val residualAmount: CurrencyAmount?,

    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("discountAmount")
    val discountAmount: CurrencyAmount,

    @SerializedName("voucherType")
    val voucherType: String? = null,

    @SerializedName("voucherOwnerEmail")
    val voucherOwnerEmail: String? = null,

    ) : Parcelable {

    /**
     * The nullable residualAmount is preceded by an int flag. A 0 means null, and any other value
     * means an inline CurrencyAmount follows. For example, a null residual writes only 0, with no
     * amount fields after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        CurrencyAmount(parcel),
        parcel.readInt().let { if (it == 0) null else CurrencyAmount(parcel) },
        parcel.readString(),
        CurrencyAmount(parcel),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expiryDate)
        dest.writeString(identifier)
        redeemableAmount.writeToParcel(dest, flags)
        // The flag tells the reader whether to consume residual amount fields. Without it, the
        // reader would misalign displayName and every field after it.
        if (residualAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            residualAmount.writeToParcel(dest, flags)
        }
        dest.writeString(displayName)
        discountAmount.writeToParcel(dest, flags)
        dest.writeString(voucherType)
        dest.writeString(voucherOwnerEmail)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Voucher> {

        override fun createFromParcel(parcel: Parcel) = Voucher(parcel)

        override fun newArray(size: Int): Array<Voucher?> = arrayOfNulls(size)
    }
}
