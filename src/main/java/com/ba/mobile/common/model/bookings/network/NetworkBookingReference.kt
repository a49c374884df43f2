/*
 * Holds a booking's ReferenceID and CompanyID, which stay null when absent. Being Serializable
 * lets instances go through Java serialization.
 */
package com.ba.mobile.common.model.bookings.network

import java.io.Serializable

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "BookingReference", strict = false)
data class NetworkBookingReference(
    @field:Element(name = "ReferenceID", required = false)
    var referenceID: String? = null,
    @field:Element(name = "CompanyID", required = false)
    var companyID: String? = null
) : Serializable
