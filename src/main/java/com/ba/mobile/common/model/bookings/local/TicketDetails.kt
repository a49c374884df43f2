/*
 * Ticket number with an e-ticket flag, stored by Gson; the hyphenated form is built only for
 * display, while equality and hash use the raw fields.
 */
package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName

class TicketDetails(
    @SerializedName(value = "ticketNumber", alternate = ["a"])
    var ticketNumber: String? = null,
    @SerializedName(value = "isETicket", alternate = ["b"])
    var isETicket: Boolean = false
) {
    /**
     * Inserts a hyphen after the third character when the number is longer than five and has none
     * yet, so 1234567890123 becomes 123-4567890123; shorter or already hyphenated numbers come
     * back unchanged, and null stays null.
     */
    fun getFormattedTicketNumber(): String? =
        ticketNumber?.run {
            StringBuffer(this).apply {
                if (length > 5 && !this@run.contains('-'))
                    insert(3, '-')
            }.toString()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketDetails) return false

        if (this.ticketNumber != other.ticketNumber) return false
        if (this.isETicket != other.isETicket) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ticketNumber?.hashCode() ?: 0
        result = 31 * result + isETicket.hashCode()
        return result
    }

    override fun toString(): String {
        return "TicketDetails(ticketNumber=$ticketNumber, isETicket=$isETicket)"
    }
}
