/*
 * Reads a ticket number and its e-ticket flag from XML. The flag defaults to false, and the ticket
 * number defaults to null.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "TicketDetails", strict = false)
data class NetworkTicketDetails(
    @field:Element(name = "TicketNumber", required = false)
    var ticketNumber: String? = null,
    @field:Element(name = "ETicket", required = false)
    var isETicket: Boolean = false
)
