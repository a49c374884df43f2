/*
 * Holds Gson-mapped settings with an on/off flag, name, version, an optional token and an optional
 * transaction id, and copies them into a CardinalConfig. The fields are private, so
 * toThreeDSecureRequest is how other code reads them. equals, hashCode and toString cover all five
 * fields.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common

import com.google.gson.annotations.SerializedName

import unnamed.CardinalConfig

class ThreeDSecure(
    @SerializedName("enabled")
    private val enabled: Boolean,
    @SerializedName("jwt")
    private val jwt: String?,
    @SerializedName("name")
    private val name: String,
    @SerializedName("version")
    private val version: String,
    @SerializedName("transactionId")
    private val transactionId: String?
) {
    fun toThreeDSecureRequest(): CardinalConfig {
        // Positional arguments must match CardinalConfig's parameter order. name and version are
        // both String, so swapping them would compile unnoticed.
        return CardinalConfig(
            enabled,
            jwt,
            name,
            version,
            transactionId
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreeDSecure) return false

        if (enabled != other.enabled) return false
        // jwt and transactionId may be null. Two nulls compare equal, and a null never equals a
        // non-null value.
        if (jwt != other.jwt) return false
        if (name != other.name) return false
        if (version != other.version) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Boolean.hashCode gives two distinct seeds, so enabled changes the starting value before
        // the strings are folded in.
        var result = enabled.hashCode()
        result = 31 * result + (jwt?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThreeDSecure(" +
            "enabled=$enabled, " +
            "jwt=$jwt, " +
            "name=$name, " +
            "version=$version, " +
            "transactionId=$transactionId" +
            ")"
    }
}
