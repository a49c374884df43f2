/*
 * Turns the inherited jsonDataAsString text into a MembershipBarcodeResponse through GsonParser
 * and a fresh Gson, returning null when the text is empty.
 */
package com.ba.mobile.connect.json.membershipbarcode

import com.ba.mobile.connect.json.FirstJsonElement
import com.google.gson.Gson
import unnamed.GsonParser

class CreateMembershipBarcodesResponse : FirstJsonElement() {

    fun parseMembershipBarcodeResponse(): MembershipBarcodeResponse? {
        return if (jsonDataAsString.isNotEmpty()) GsonParser.fromJson(Gson(), jsonDataAsString, MembershipBarcodeResponse::class.java) else {
            null
        }
    }
}
