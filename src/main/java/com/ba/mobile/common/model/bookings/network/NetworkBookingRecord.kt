/*
 * Maps one BookingRecord XML element onto a data class using Simple XML field annotations. Every
 * child is optional, so a missing element keeps its constructor default. The record nests
 * reference, passenger, itinerary and customer-role models.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict = false, unmapped elements are skipped. Because the list is inline, repeated
 * CustomerRole siblings sit directly under BookingRecord.
 */
@Root(name = "BookingRecord", strict = false)
data class NetworkBookingRecord(
    @field:Element(name = "BookingReference", required = false)
    var bookingReference: NetworkBookingReference? = null,
    @field:Element(name = "MobilePassenger", required = false)
    var mobilePassenger: NetworkPassengerForMobileCheckIn? = null,
    @field:Element(name = "Itinerary", required = false)
    var networkItinerary: NetworkItinerary? = null,
    @field:Element(name = "HolidayBooking", required = false)
    var holidayBooking: Boolean = false,
    @field:ElementList(inline = true, name = "CustomerRole", required = false)
    var customerRole: List<NetworkCustomerRole>? = ArrayList(),
    @field:Element(name = "Parameter", required = false)
    var webEncryptionCodeParameter: String? = null
)
