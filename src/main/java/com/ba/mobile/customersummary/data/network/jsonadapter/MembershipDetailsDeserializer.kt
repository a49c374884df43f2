/*
 * Chooses the concrete membership response class from the membershipType field and lets Gson parse
 * the same JSON object into it. Callers therefore receive a Provider3 whose concrete type matches
 * the membership.
 */
package com.ba.mobile.customersummary.data.network.jsonadapter

import com.ba.mobile.customersummary.data.network.response.ExecMembershipDetailsResponse
import com.ba.mobile.customersummary.data.network.response.PremierMembershipDetailsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import unnamed.NoOpProvider
import unnamed.Provider3

internal class MembershipDetailsDeserializer : JsonDeserializer<Provider3> {

    /**
     * Example: membershipType "Premier" yields a PremierMembershipDetailsResponse. Any value
     * outside the three listed names throws IllegalArgumentException, which fails the whole
     * enclosing parse.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Provider3 =
        when (val type = json.asJsonObject["membershipType"].asString) {
            "ExecutiveClub"      -> context.deserialize(json, ExecMembershipDetailsResponse::class.java)
            "Premier"            -> context.deserialize(json, PremierMembershipDetailsResponse::class.java)
            "RegisteredCustomer" -> context.deserialize(json, NoOpProvider::class.java)
            else                 -> throw IllegalArgumentException("Unknown membershipType: $type")
        }
}
