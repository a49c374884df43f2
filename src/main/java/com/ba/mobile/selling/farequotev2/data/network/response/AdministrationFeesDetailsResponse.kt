package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.AdministrationFeesDetails
import com.google.gson.annotations.SerializedName
import java.util.Currency

class AdministrationFeesDetailsResponse(
    @SerializedName("feeTypeCode")
    private val feeTypeCode: ServiceFeeAndSurchargeCodeResponse,

    @SerializedName("channel")
    private val channel: List<ChannelResponse>,

    @SerializedName("currencyCode")
    private val currency: Currency?,

    @SerializedName("posCountry")
    private val posCountry: String?
) {

    /**
     * Example: a currency of GBP becomes currencyCode "GBP", a null currency stays null, and an
     * empty channel list maps to an empty list.
     */
    fun toDomain(): AdministrationFeesDetails =
        AdministrationFeesDetails(
            feeTypeCode = feeTypeCode.domain(),
            channel = channel.map { it.toChannel() },
            currencyCode = currency?.currencyCode,
            posCountry = posCountry
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdministrationFeesDetailsResponse) return false

        if (feeTypeCode != other.feeTypeCode) return false
        if (channel != other.channel) return false
        if (currency != other.currency) return false
        if (posCountry != other.posCountry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = feeTypeCode.hashCode()
        result = 31 * result + channel.hashCode()
        // A null currency or posCountry adds 0, in line with equals, where two nulls match.
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (posCountry?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AdministrationFeesDetailsResponse(feeTypeCode=$feeTypeCode, channel=$channel, currency=$currency, posCountry=$posCountry)"
}
