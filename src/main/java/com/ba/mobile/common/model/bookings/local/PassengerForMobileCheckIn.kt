/*
 * Passenger record holding a name, an age category, two flags and a map of ticket numbers keyed by
 * flight. findTicketNumber reshapes a flight identifier into that map's key form and looks it up.
 * The regex is @Transient, so Gson skips it, and it is left out of equals, hashCode and toString,
 * which cover just the five constructor fields.
 */
package com.ba.mobile.common.model.bookings.local

import com.ba.mobile.common.model.shared.AgeCategory
import com.google.gson.annotations.SerializedName

class PassengerForMobileCheckIn(
    @SerializedName(value = "passengerName", alternate = ["a"])
    var passengerName: FullName? = null,
    @SerializedName(value = "ageCategory", alternate = ["b"])
    var ageCategory: AgeCategory? = null,
    @SerializedName(value = "isSensitiveDataEncrypted", alternate = ["c"])
    var isSensitiveDataEncrypted: Boolean = false,
    @SerializedName(value = "ticketNumber", alternate = ["d"])
    var ticketNumber: HashMap<String, String>? = null,
    @SerializedName(value = "isEticket", alternate = ["e"])
    var isEticket: Boolean = false
) {
    /**
     * Captures a yyyy-mm-dd date before T, then after a hyphen-free run a two-capital code, a
     * digit run and a three-capital code that must end the string.
     */
    @Transient
    val pattern = """^(\d{4}-\d{2}-\d{2})T[^\-]*\-([A-Z]{2})\-(\d+)\-([A-Z]{3})$""".toRegex()
    /**
     * Rebuilds the key as code, digits, three-letter code, then date; returns null when the ID
     * does not match, the map is null or the key is absent. Example: "1234-56-78T0900-XY-12-ABC"
     * looks up "XY12ABC1234-56-78".
     */
    fun findTicketNumber(flightID: String): String? =
        pattern.find(flightID)?.run {
            val date = groupValues[1]
            val carrier = groupValues[2]
            val number = groupValues[3]
            val airport = groupValues[4]
            ticketNumber?.get("$carrier$number$airport$date")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerForMobileCheckIn) return false

        if (passengerName != other.passengerName) return false
        if (ageCategory != other.ageCategory) return false
        if (isSensitiveDataEncrypted != other.isSensitiveDataEncrypted) return false
        if (ticketNumber != other.ticketNumber) return false
        if (isEticket != other.isEticket) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerName?.hashCode() ?: 0
        result = 31 * result + (ageCategory?.hashCode() ?: 0)
        result = 31 * result + isSensitiveDataEncrypted.hashCode()
        result = 31 * result + (ticketNumber?.hashCode() ?: 0)
        result = 31 * result + isEticket.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengerForMobileCheckIn(passengerName=$passengerName, ageCategory=$ageCategory, " +
                "isSensitiveDataEncrypted=$isSensitiveDataEncrypted, ticketNumber=$ticketNumber, isEticket=$isEticket)"
    }

    companion object
}
