/*
 * Holds four dates that bound a fare's sale and travel windows, each parsed from JSON by
 * LocalDateTimeAdapter into a LocalDate. toValidityDates turns them into the ValidityDates model,
 * which stores XMLGregorianCalendar values.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.LocalDateTimeAdapter
import com.ba.mobile.selling.farequote.model.network.ValidityDates
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import javax.xml.datatype.DatatypeFactory
import javax.xml.datatype.XMLGregorianCalendar

data class ValidityDatesResponse(
    @SerializedName("sellFrom")
    @JsonAdapter(LocalDateTimeAdapter::class)
    private val sellFrom: LocalDate,
    @SerializedName("sellTo")
    @JsonAdapter(LocalDateTimeAdapter::class)
    private val sellTo: LocalDate,
    @SerializedName("travelFrom")
    @JsonAdapter(LocalDateTimeAdapter::class)
    private val travelFrom: LocalDate,
    @SerializedName("travelTo")
    @JsonAdapter(LocalDateTimeAdapter::class)
    private val travelTo: LocalDate,
) {
    /**
     * Each date goes through its own toXmlCalendar call, so four separate factories are created.
     */
    fun toValidityDates() = ValidityDates(
        sellFrom = toXmlCalendar(sellFrom),
        sellTo = toXmlCalendar(sellTo),
        travelFrom = toXmlCalendar(travelFrom),
        travelTo = toXmlCalendar(travelTo),
    )

    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form, which the factory parses as a date-only
     * value with no time or timezone set. newInstance throws DatatypeConfigurationException if no
     * implementation can be loaded.
     */
    fun toXmlCalendar(localDate: LocalDate): XMLGregorianCalendar {
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(localDate.toString())
    }
}
