/*
 * Serializes a Locale to JSON as its language code alone and only writes. Country and variant are
 * dropped, so an en-GB locale becomes "en".
 */
package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Locale

class LocaleShorthandAdapter : JsonSerializer<Locale> {

    override fun serialize(src: Locale, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.language)
    }
}
