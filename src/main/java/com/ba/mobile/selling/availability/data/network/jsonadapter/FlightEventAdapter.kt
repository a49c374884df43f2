/*
 * Lets Gson handle FlightEvent values polymorphically, choosing the concrete response class from
 * the JSON field eventType.
 */
package com.ba.mobile.selling.availability.data.network.jsonadapter

import com.ba.mobile.common.network.jsonadapter.RuntimeTypeAdapterFactory
import com.ba.mobile.selling.availability.data.network.response.ConnectionResponse
import com.ba.mobile.selling.availability.data.network.response.FlightSegmentResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import unnamed.FlightEvent

class FlightEventAdapter : TypeAdapterFactory {

    /**
     * Each call builds a new runtime factory that maps FLIGHT_SEGMENT to FlightSegmentResponse and
     * CONNECTION to ConnectionResponse. Whatever that inner factory returns for the requested
     * type, including null, goes straight back to Gson.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
            RuntimeTypeAdapterFactory.of(FlightEvent::class.java, "eventType")
                    .registerSubtype(FlightSegmentResponse::class.java, "FLIGHT_SEGMENT")
                    .registerSubtype(ConnectionResponse::class.java, "CONNECTION")
                    .create(gson, type)
}
