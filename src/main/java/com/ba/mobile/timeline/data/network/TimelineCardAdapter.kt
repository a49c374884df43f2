/*
 * Teaches Gson to deserialize the polymorphic TimelineCard type. The JSON field "timeLineCardName"
 * selects which of four registered response classes a card becomes.
 */
package com.ba.mobile.timeline.data.network

import com.ba.mobile.common.network.jsonadapter.RuntimeTypeAdapterFactory
import com.ba.mobile.timeline.data.network.response.CountdownCardResponse
import com.ba.mobile.timeline.data.network.response.DepartureTerminalCardResponse
import com.ba.mobile.timeline.data.network.response.FeedbackCardResponse
import com.ba.mobile.timeline.data.network.response.GateInformationCardResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import unnamed.TimelineCard

class TimelineCardAdapter : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Gson calls create for each type it resolves, so a fresh RuntimeTypeAdapterFactory is
        // built here each time, and its create decides whether the requested type is handled.
        return RuntimeTypeAdapterFactory.of(TimelineCard::class.java, "timeLineCardName")
            .registerSubtype(CountdownCardResponse::class.java, "CountdownCard")
            .registerSubtype(GateInformationCardResponse::class.java, "GateInformationCard")
            .registerSubtype(FeedbackCardResponse::class.java, "FeedbackCard")
            .registerSubtype(DepartureTerminalCardResponse::class.java, "DepartureTerminalCard")
            .create(gson, type)
    }
}
