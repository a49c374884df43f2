/*
 * Turns the inherited jsonDataAsString text into a GetPaymentOptionsResponse through GsonParser
 * and a new Gson instance, returning null for empty text.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions

import com.ba.mobile.connect.json.FirstJsonElement
import com.google.gson.Gson
import unnamed.GsonParser

class GetPaymentOptions : FirstJsonElement() {

    fun parsePaymentOptionsResponse(): GetPaymentOptionsResponse? {
        return if (jsonDataAsString.isNotEmpty()) GsonParser.fromJson(
            Gson(),
            jsonDataAsString,
            GetPaymentOptionsResponse::class.java
        ) else {
            null
        }
    }

}
