/*
 * Converts the inherited JSON text into an AcceptPassengerForMobileResponse, building a new Gson
 * instance on each call.
 */
package com.ba.mobile.connect.json.checkin.acceptpax

import com.ba.mobile.connect.json.FirstJsonElement
import com.ba.mobile.connect.json.checkin.acceptpax.response.AcceptPassengerForMobileResponse
import com.google.gson.Gson

class CreateAcceptPassengerResponse : FirstJsonElement() {
    fun parseAcceptPassengerResponse(): AcceptPassengerForMobileResponse? {
        // Empty text gives null without calling Gson. Malformed non-empty text makes Gson throw
        // JsonSyntaxException, which is not caught here.
        return if (this.jsonDataAsString.isNotEmpty()) {
            Gson().fromJson(this.jsonDataAsString, AcceptPassengerForMobileResponse::class.java)
        } else {
            null
        }
    }
}
