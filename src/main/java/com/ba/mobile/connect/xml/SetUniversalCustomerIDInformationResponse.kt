/*
 * Result of setting universal customer ID details; unlike the frequent flyer result, a missing
 * Success reads as false.
 */
package com.ba.mobile.connect.xml

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "SetUniversalCustomerIDInformationResponse", strict = false)
data class SetUniversalCustomerIDInformationResponse(
    @field:Element(name = "WSError", required = false)
    var wSError: WSError? = null,

    @field:Element(name = "Success", required = false)
    var isSuccess: Boolean = false
)
