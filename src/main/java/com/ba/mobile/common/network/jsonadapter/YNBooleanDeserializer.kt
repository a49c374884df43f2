package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/*
* When the network parameter is “Y”, it is true, and when it is “N”, it is false.
* */
class YNBooleanDeserializer : JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?
    ): Boolean? {
        // Only an exact, case-sensitive "Y" or "N" gives a value; anything else, such as "y" or
        // "", returns null.
        return if (json.asString == "Y") {
            true
        } else if (json.asString == "N") {
            false
        } else {
            null
        }
    }
}
