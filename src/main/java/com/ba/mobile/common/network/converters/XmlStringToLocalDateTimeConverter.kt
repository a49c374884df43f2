package com.ba.mobile.common.network.converters

import com.thoughtworks.xstream.converters.ConversionException
import com.thoughtworks.xstream.converters.Converter
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.UnmarshallingContext
import com.thoughtworks.xstream.io.HierarchicalStreamReader
import com.thoughtworks.xstream.io.HierarchicalStreamWriter

import java.time.LocalDateTime
import java.time.format.DateTimeParseException

class XmlStringToLocalDateTimeConverter: Converter {

    /**
     * Check type is local date time
     */
    override fun canConvert(type: Class<*>): Boolean {
        // This throws instead of returning false, so it must only be consulted for LocalDateTime
        // fields.
        if(type != LocalDateTime::class.java) {
            throw ConversionException("Converter should only be used with LocalDateTime field")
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
        throw UnsupportedOperationException("Only for deserializing strings to local date time")
    }

    override fun unmarshal(reader: HierarchicalStreamReader, context: UnmarshallingContext): Any {
        return try {
            // Expects ISO local date-time text; text carrying an offset or zone fails to parse.
            LocalDateTime.parse(reader.value)
        } catch (e: DateTimeParseException) {
            // The parse failure is rethrown as a ConversionException so XStream reports it as a
            // conversion error.
            throw ConversionException("Could not convert `${reader.value}` to local date time field")
        }
    }
}
