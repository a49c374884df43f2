package com.ba.mobile.connect.json.nfs.cabinhelper

import com.ba.mobile.connect.json.FirstJsonElement
import com.google.gson.Gson

/**
 * Parses the inherited JSON text into a CabinHelperResponse with Gson, and returns null when the
 * text is empty.
 */
class CabinHelperServerResponse : FirstJsonElement() {
    fun parseCabinHelperResponse(): CabinHelperResponse? {
        return if (this.jsonDataAsString
                .isNotEmpty()
        ) Gson().fromJson(this.jsonDataAsString, CabinHelperResponse::class.java) else null
    }
}
