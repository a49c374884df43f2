/*
 * Result of setting frequent flyer details on a booking: an optional WSError and a Success flag
 * that stays null when absent.
 */
package com.ba.mobile.connect.xml

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "SetBookingFrequentFlyerInformationResponse", strict = false)
data class SetBookingFrequentFlyerInformationResponse(
    @field:Element(name = "WSError", required = false)
    var wSError: WSError? = null,

    @field:Element(name = "Success", required = false)
    var isSuccess: Boolean? = null
)
