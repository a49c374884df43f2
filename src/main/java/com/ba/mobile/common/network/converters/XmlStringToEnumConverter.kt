package com.ba.mobile.common.network.converters

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.converters.ConversionException
import com.thoughtworks.xstream.converters.Converter
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.UnmarshallingContext
import com.thoughtworks.xstream.io.HierarchicalStreamReader
import com.thoughtworks.xstream.io.HierarchicalStreamWriter

import unnamed.XmlEnumDefaultValue

class XmlStringToEnumConverter: Converter {

    /**
     * Check type is enum
     */
    override fun canConvert(type: Class<*>): Boolean {
        // Any enum type passes, so every enum this converter is registered for needs exactly one
        // XmlEnumDefaultValue field.
        return type.isEnum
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
        throw UnsupportedOperationException("Only for deserializing strings to enum")
    }

    /**
     * 1- get the deserializing string from xml, this is the key that we use in enum class
     * 2- we use reflection to filter the fields for the ones annotated as XmlEnumDefaultValue
     * 3- if we have a match return the match, else return the default value
     */
    override fun unmarshal(
        reader: HierarchicalStreamReader,
        context: UnmarshallingContext
    ): Any? {
        val s = reader.value
        val requiredType = context.requiredType
        val fields = requiredType.declaredFields
        val constants = requiredType.enumConstants

        // Match the xml value with the XStreamAlias of the fields
        // and return the constant named like the matching field
        if(!constants.isNullOrEmpty()) {
            val defaultValue = fields.filter {
                it.isAnnotationPresent(XmlEnumDefaultValue::class.java)
            }

            // Exactly one annotated default is required, and this is checked on every call, even
            // when the value would match.
            if(defaultValue.isEmpty()) {
                throw ConversionException("There is no default value, a default value is required to use converter")
            } else if(defaultValue.size > 1) {
                throw ConversionException("There should only be 1 default value")
            }

            // Only a field name equal to a constant's toString() can match, so this relies on
            // toString() returning the constant name.
            constants.forEach { enum ->
                val filteredField = fields.filter { field ->
                    field.getAnnotation(XStreamAlias::class.java)?.value == s
                }

                // Two fields with the same alias would make the match ambiguous, so they fail
                // instead.
                val field = if(filteredField.size > 1){
                    throw ConversionException("There is multiple xStreamAlias annotations with the same name, must be changed")
                } else {
                    filteredField.firstOrNull()
                }

                if(field?.name == enum.toString()) {
                    return enum
                }
            }

            // Return the enum with the default value if there is no matches
            constants.forEach { enum ->
                if(enum.toString() == fields.firstOrNull { it.getAnnotation(XmlEnumDefaultValue::class.java) != null }?.name) {
                    return enum
                }
            }

        } else {
            // Also reached when requiredType is not an enum, because enumConstants is then null.
            throw ConversionException("There is no constant within the enum, you must add a constant to use converter")
        }

        // Reached only when the default field's name equals no constant's toString().
        return null
    }
}
