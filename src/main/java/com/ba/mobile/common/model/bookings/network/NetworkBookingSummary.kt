/*
 * Top-level parse target that gathers repeated BookingRecord and ServiceLine elements, written
 * without wrapper tags, plus a sensitive-data-encrypted flag.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * If an element is absent, the flag stays false and the lists keep their empty defaults.
 */
@Root(name = "BookingSummary", strict = false)
data class NetworkBookingSummary(
    @field:ElementList(inline = true, name = "BookingRecord", required = false)
    var bookingRecords: ArrayList<NetworkBookingRecord>? = ArrayList(),
    @field:ElementList(inline = true, name = "ServiceLine", required = false)
    var serviceLines: ArrayList<ServiceLine>? = ArrayList(),
    @field:Element(name = "SensitiveDataEncrypted", required = false)
    var isSensitiveDataEncrypted: Boolean = false
)
