/*
 * Serializes a booking reference under the JSON key referenceID for right-to-fly requests.
 * Equality, hash and text form all rest on that one string, so requests with the same reference
 * compare equal.
 */
package com.ba.mobile.righttofly.data.network.request

import com.google.gson.annotations.SerializedName

internal class BookingReferenceRequest(@SerializedName("referenceID") private val referenceID: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingReferenceRequest) return false

        if (referenceID != other.referenceID) return false

        return true
    }

    override fun hashCode(): Int = referenceID.hashCode()

    override fun toString(): String {
        return "BookingReferenceRequest(referenceID=$referenceID)"
    }


}
