/*
 * Reads a passenger's name, age category and sensitive-data flag from XML. isEticket has no
 * element annotation, so parsing never sets it and it stays false unless code assigns it.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import unnamed.PropertyMarker

@Root(name = "PassengerForMobileCheckIn", strict = false)
data class NetworkPassengerForMobileCheckIn(
    @field:Element(name = "PassengerName", required = false)
    var passengerName: NetworkFullName? = null,
    @field:Element(name = "AgeCategory", required = false)
    var ageCategory: String? = null,
    @property:PropertyMarker
    @field:Element(name = "SensitiveDataEncrypted", required = false)
    var isSensitiveDataEncrypted: Boolean = false,
    var isEticket: Boolean = false
)
