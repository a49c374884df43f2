/*
 * Maps a FullPersonName2 XML element to title, first name and last name strings.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict parsing skips unknown children, and any absent name part stays null.
 */
@Root(name = "FullPersonName2", strict = false)
data class FullPersonName2(
    @field:Element(name = "Title", required = false)
    var title: String? = null,
    @field:Element(name = "FirstName", required = false)
    var firstName: String? = null,
    @field:Element(name = "LastName", required = false)
    var lastName: String? = null
)
