/*
 * Turns an XML time string that carries a UTC offset into a LocalTime for XStream, keeping the
 * clock time and dropping the offset. The conversion is one-way: canConvert accepts only LocalTime
 * and throws for any other type rather than returning false, marshal always throws, and parse
 * failures come out as ConversionException.
 */
package com.ba.mobile.common.network.converters

import com.thoughtworks.xstream.converters.ConversionException
import com.thoughtworks.xstream.converters.Converter
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.UnmarshallingContext
import com.thoughtworks.xstream.io.HierarchicalStreamReader
import com.thoughtworks.xstream.io.HierarchicalStreamWriter

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class XmlStringWithOffsetToLocalTimeWithNoOffsetConverter: Converter {

    /**
     * Check type is local time
     */
    override fun canConvert(type: Class<*>): Boolean {
        if(type != LocalTime::class.java) {
            throw ConversionException("Converter should only be used with LocalTime field")
        }
        return true
    }

    /**
     * This is here because Converter requires it to be here,
     * This converter should only be used for deserialization
     * so marshal is not implemented
     */
    override fun marshal(
        source: Any?,
        writer: HierarchicalStreamWriter?,
        context: MarshallingContext?
    ) {
        throw UnsupportedOperationException("Only for deserializing strings to local time")
    }

    override fun unmarshal(reader: HierarchicalStreamReader, context: UnmarshallingContext): Any {
        return try {
            // For example "10:15:30+01:00" yields 10:15:30, because the offset is discarded, not
            // applied; "10:15:30" with no offset fails ISO_OFFSET_TIME and reaches the catch.
            LocalTime.parse(reader.value, DateTimeFormatter.ISO_OFFSET_TIME)
        } catch (e: DateTimeParseException) {
            throw ConversionException("Could not convert `${reader.value}` to local time field")
        }
    }
}
