/*
 * Turns the inherited jsonDataAsString text into an AuthenticateCardAndCreateBookingResponse by
 * passing it to GsonParser with a fresh Gson instance.
 */
package com.ba.mobile.connect.json.nfs.createbooking

import com.ba.mobile.connect.json.FirstJsonElement
import com.ba.mobile.connect.json.nfs.createbooking.response.AuthenticateCardAndCreateBookingResponse
import com.google.gson.Gson
import unnamed.GsonParser

class CreateBookingResponse : FirstJsonElement() {

    fun parseCreateBookingResponse(): AuthenticateCardAndCreateBookingResponse? {
        // An empty string returns null before GsonParser is called, so callers must handle a null
        // result.
        return if (jsonDataAsString.isNotEmpty()) GsonParser.fromJson(
            Gson(),
            jsonDataAsString,
            AuthenticateCardAndCreateBookingResponse::class.java
        ) else {
            null
        }
    }

}
