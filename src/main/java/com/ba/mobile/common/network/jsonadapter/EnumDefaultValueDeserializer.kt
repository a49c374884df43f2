package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Field
import java.lang.reflect.Type

class EnumDefaultValueDeserializer : JsonDeserializer<Enum<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Enum<*>? {
        // Objects, arrays and null fall through to the default constant.
        val enumValue = if (json.isJsonPrimitive) json.asString else null
        val enumClass = typeOfT as Class<Enum<*>>
        return findByValue(enumClass, enumValue) ?: findDefault(enumClass)
    }

    /**
     * SerializedName values must match exactly, while the constant name is compared ignoring case.
     * Public fields of an enum class are its constants, and get(0) reads the static value.
     */
    fun findByValue(enumClass: Class<Enum<*>>, enumValue: String?): Enum<*>? {
        // Find the enum value with the matching SerializedName or name.
        // Note: Enum.valueOf() can't be used as this expects to find a matching name,
        //  but the matched enum may be serialized with a differing name.
        return enumClass.fields.firstOrNull { field ->
            matchesSerializedName(field, enumValue)
                || field.name.equals(enumValue, ignoreCase = true)
        }?.get(0) as Enum<*>?
    }

    /**
     * Throws when no constant carries EnumDefaultValue, which makes the annotation mandatory for
     * any enum using this deserializer.
     */
    fun findDefault(enumClass: Class<Enum<*>>): Enum<*> {
        return (enumClass.fields.firstOrNull { field ->
            field.getAnnotation(EnumDefaultValue::class.java) != null
        }?.get(0) as Enum<*>?) ?: throw IllegalArgumentException("EnumDefaultValue annotation is missing")
    }

    fun matchesSerializedName(field: Field, enumValue: String?): Boolean {
        field.getAnnotation(SerializedName::class.java)?.apply {
            // alternate plus value checks the primary name and every alternate; a null enumValue
            // never matches.
            if ((alternate + value).contains(enumValue)) {
                return true
            }
        }
        return false
    }
}
