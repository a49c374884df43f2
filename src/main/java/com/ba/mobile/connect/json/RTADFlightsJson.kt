/*
 * Turns the inherited JSON text into RtadFlights through a new Gson instance, or returns null when
 * that text is null or empty.
 */
package com.ba.mobile.connect.json

import com.google.gson.Gson

class RTADFlightsJson : FirstJsonElement() {
    fun parseRtadFlights(): RtadFlights? {
        if (this.jsonDataAsString.isNullOrEmpty()) return null
        val gson = Gson()
        return gson.fromJson(this.jsonDataAsString, RtadFlights::class.java)
    }
}
