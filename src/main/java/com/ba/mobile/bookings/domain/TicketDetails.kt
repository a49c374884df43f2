/*
 * Holds a ticket number and whether that ticket is electronic.
 */
package com.ba.mobile.bookings.domain

data class TicketDetails(
    val ticketNumber: String,
    val eTicket: Boolean
)
