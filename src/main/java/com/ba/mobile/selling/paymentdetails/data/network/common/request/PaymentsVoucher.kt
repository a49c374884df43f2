/*
 * Describes a voucher applied to a payment as a Gson-mapped request object: expiry date and
 * identifier as text, three CurrencyAmount values, and an optional display name, type and owner
 * email. equals compares all eight fields, so two objects with the same identifier still differ if
 * any amount or optional field differs. hashCode and toString follow the same field order.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

/**
 * The expiry date is kept as a string with no parsing or check here. residualAmount is the only
 * nullable amount. displayName, voucherType and voucherOwnerEmail default to null, so callers may
 * leave them out.
 */
class PaymentsVoucher(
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
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val voucher = other as? PaymentsVoucher ?: return false
        if (expiryDate != voucher.expiryDate) return false
        if (identifier != voucher.identifier) return false
        if (redeemableAmount != voucher.redeemableAmount) return false
        if (residualAmount != voucher.residualAmount) return false
        if (displayName != voucher.displayName) return false
        if (discountAmount != voucher.discountAmount) return false
        if (voucherType != voucher.voucherType) return false
        if (voucherOwnerEmail != voucher.voucherOwnerEmail) return false
        return true
    }

    override fun hashCode(): Int {
        var result = expiryDate.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + redeemableAmount.hashCode()
        result = 31 * result + (residualAmount?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        // discountAmount is required, so its hash is added without the null fallback used for
        // residualAmount above.
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + (voucherType?.hashCode() ?: 0)
        result = 31 * result + (voucherOwnerEmail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentsVoucher(" +
                "expiryDate=$expiryDate, " +
                "identifier=$identifier, " +
                "redeemableAmount=$redeemableAmount, " +
                "residualAmount=$residualAmount, " +
                "displayName=$displayName, " +
                "discountAmount=$discountAmount, " +
                "voucherType=$voucherType, " +
                "voucherOwnerEmail=$voucherOwnerEmail" +
                ")"
    }
}
