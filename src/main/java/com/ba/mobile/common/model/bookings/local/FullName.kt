/*
 * Title, first and last name, mapped to Gson keys and, through Simple XML, to the children of a
 * CustomerName element, where absent elements are allowed and unknown ones skipped.
 */
package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import unnamed.toTitleCase

@Root(name = "CustomerName", strict = false)
data class FullName(
    @SerializedName(value = "title", alternate = ["a"])
    @field:Element(name = "Title", required = false)
    var title: String? = null,
    @SerializedName(value = "firstName", alternate = ["b"])
    @field:Element(name = "FirstName", required = false)
    var firstName: String? = null,
    @SerializedName(value = "lastName", alternate = ["c"])
    @field:Element(name = "LastName", required = false)
    var lastName: String? = null
) {
    /**
     * Joins the first and last names with one space after toTitleCase, leaving out title; a null
     * part prints as the text null, so a name with only lastName set starts with "null ".
     */
    fun getFullNameToDisplay() =
        "${firstName?.let { it.toTitleCase() }} ${lastName?.let { it.toTitleCase() }}"
}
