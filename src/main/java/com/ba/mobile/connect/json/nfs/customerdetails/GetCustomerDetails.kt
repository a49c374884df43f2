package com.ba.mobile.connect.json.nfs.customerdetails

import com.ba.mobile.connect.json.FirstJsonElement
import com.google.gson.Gson

/**
 * Deserializes the inherited JSON text as a GetCustomerDetailsResponse via a fresh Gson, or
 * returns null if the text is empty.
 */
class GetCustomerDetails : FirstJsonElement() {
    fun parseCustomerDetails(): GetCustomerDetailsResponse? {
        return if (this.jsonDataAsString
                .isNotEmpty()
        ) Gson().fromJson(this.jsonDataAsString, GetCustomerDetailsResponse::class.java) else null
    }
}
