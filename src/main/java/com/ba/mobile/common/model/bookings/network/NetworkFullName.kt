/*
 * Reads a customer name from XML. Title, first name and last name are optional single text
 * elements, while initials and middle names are read as lists.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * These lists are not inline, so each one expects its own wrapper element, Initial or MiddleName,
 * around its entries. Both lists start out empty.
 */
@Root(name = "CustomerName", strict = false)
data class NetworkFullName(
    @field:Element(name = "Title", required = false)
    var title: String? = null,
    @field:Element(name = "FirstName", required = false)
    var firstName: String? = null,
    @field:ElementList(name = "Initial", required = false)
    var initial: MutableList<String>? = mutableListOf(),
    @field:ElementList(name = "MiddleName", required = false)
    var middleName: MutableList<String>? = mutableListOf(),
    @field:Element(name = "LastName", required = false)
    var lastName: String? = null
)
