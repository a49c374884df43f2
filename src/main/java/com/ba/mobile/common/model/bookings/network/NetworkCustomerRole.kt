/*
 * Maps one CustomerRole element to a role type, any number of inline UniversalCustomerIdentifier
 * children, and a UserNameOrMembershipCardNumber string.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Unknown children are ignored. Since every parameter has a default, Kotlin also emits a
 * no-argument constructor.
 */
@Root(name = "CustomerRole", strict = false)
data class NetworkCustomerRole
    (
    @field:Element(name = "CustomerRoleType", required = false)
    var customerRoleType: String? = null,
    @field:ElementList(inline = true, name = "UniversalCustomerIdentifier", required = false)
    var universalCustomerIdentifier: List<NetworkUniversalCustomerIdentifier>? = ArrayList(),
    @field:Element(name = "UserNameOrMembershipCardNumber", required = false)
    var userNameOrMembershipCardNumber: String? = null

)
