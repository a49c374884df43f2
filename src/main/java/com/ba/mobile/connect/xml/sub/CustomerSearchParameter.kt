/*
 * Binds an XML Parameter element's optional Name and Value children to nullable fields, and strict
 * = false ignores any unmapped elements.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Parameter", strict = false)
data class CustomerSearchParameter(

    @field:Element(name = "Name", required = false)
    var name: String? = null,

    @field:Element(name = "Value", required = false)
    var value: String? = null
)
