/*
 * Result of applying vouchers: the applied vouchers plus the total residual, total discount and
 * display total price amounts. Gson fills it from JSON. It is Parcelable by hand, nesting Voucher
 * and CurrencyAmount data inline in the same Parcel. Nullable values are guarded by int flags, so
 * the Parcel constructor must read exactly what writeToParcel writes, in the same order.
 */
package com.ba.mobile.selling.voucher.model.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VoucherResponse(

    @SerializedName("appliedVouchers")
    val appliedVouchers: List<Voucher?>? = null,

    @SerializedName("totalVoucherResidualAmount")
    val totalVoucherResidualAmount: CurrencyAmount?,

    @SerializedName("totalVoucherDiscountAmount")
    val totalVoucherDiscountAmount: CurrencyAmount,

    @SerializedName("displayTotalPrice")
    val displayTotalPrice: CurrencyAmount,

    ) : Parcelable {

    /**
     * The first flag says whether the list exists. If the flag is nonzero, a count follows, then
     * each element has its own flag and, when that flag is set, its Voucher fields. For example,
     * the list [v, null] writes 1, 2, 1, v's fields, 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { count ->
            ArrayList<Voucher?>(count).apply {
                repeat(count) {
                    add(if (parcel.readInt() == 0) null else Voucher(parcel))
                }
            }
        } },
        parcel.readInt().let { if (it == 0) null else CurrencyAmount(parcel) },
        CurrencyAmount(parcel),
        CurrencyAmount(parcel),
    )

    /**
     * An empty list writes 1 then 0, and it reads back as an empty list rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (appliedVouchers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appliedVouchers.size)
            appliedVouchers.forEach { voucher ->
                if (voucher == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    voucher.writeToParcel(dest, flags)
                }
            }
        }
        if (totalVoucherResidualAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            totalVoucherResidualAmount.writeToParcel(dest, flags)
        }
        totalVoucherDiscountAmount.writeToParcel(dest, flags)
        displayTotalPrice.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VoucherResponse> {

        override fun createFromParcel(parcel: Parcel) = VoucherResponse(parcel)

        override fun newArray(size: Int): Array<VoucherResponse?> = arrayOfNulls(size)
    }
}
