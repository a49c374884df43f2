/*
 * Wraps one customer identifier string, read from a child element that has the same name as the
 * root element.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "UniversalCustomerIdentifier", strict = false)
data class NetworkUniversalCustomerIdentifier(
    @field:Element(name = "UniversalCustomerIdentifier", required = false)
    var universalCustomerIdentifier: String? = null
)
