/*
 * Maps the inherited JSON text onto CheckApplicabilityForMobileCheckinResponse, using a new Gson
 * instance on every call.
 */
package com.ba.mobile.connect.json.checkin.applicability

import com.ba.mobile.connect.json.FirstJsonElement
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse
import com.google.gson.Gson

class CreateCheckinApplicabilityResponse : FirstJsonElement() {
    fun parseCheckApplicabilityResponse(): CheckApplicabilityForMobileCheckinResponse? {
        // Empty text returns null without calling Gson. Malformed non-empty text makes Gson throw,
        // and nothing here catches it.
        return if (this.jsonDataAsString.isNotEmpty()) Gson().fromJson(
            this.jsonDataAsString,
            CheckApplicabilityForMobileCheckinResponse::class.java
        ) else null
    }
}
