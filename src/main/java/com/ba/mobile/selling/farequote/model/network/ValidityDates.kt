/*
 * Holds the sell and travel windows, each bound nullable. The fields are private and have no
 * accessors here, so only Gson's reflection and the generated data-class equals, hashCode, copy
 * and toString read them.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

import javax.xml.datatype.XMLGregorianCalendar

data class ValidityDates(
    @field:SerializedName("sellFrom")
    private val sellFrom: XMLGregorianCalendar?,

    @field:SerializedName("sellTo")
    private val sellTo: XMLGregorianCalendar?,

    @field:SerializedName("travelFrom")
    private val travelFrom: XMLGregorianCalendar?,

    @field:SerializedName("travelTo")
    private val travelTo: XMLGregorianCalendar?
)
