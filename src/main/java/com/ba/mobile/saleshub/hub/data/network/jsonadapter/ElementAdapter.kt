/*
 * Gson type adapter factory that turns each hub element in JSON into its response class by reading
 * the "type" field. Each element response class names ElementAdapter in its @JsonAdapter
 * annotation, so Gson asks this factory whenever it needs one of them. The factory passes that
 * request on to a RuntimeTypeAdapterFactory keyed on ElementHolder.
 */
package com.ba.mobile.saleshub.hub.data.network.jsonadapter

import com.ba.mobile.common.network.jsonadapter.RuntimeTypeAdapterFactory
import com.ba.mobile.saleshub.hub.data.network.response.BodyCopyFeatureViewElementResponse
import com.ba.mobile.saleshub.hub.data.network.response.BodyCopyPanelViewElementResponse
import com.ba.mobile.saleshub.hub.data.network.response.HeaderElementResponse
import com.ba.mobile.saleshub.hub.data.network.response.PlanTripElementResponse
import com.ba.mobile.saleshub.hub.data.network.response.TileListCarouselElementResponse
import com.ba.mobile.saleshub.hub.data.network.response.TileListGridElementResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import unnamed.ElementHolder

class ElementAdapter : TypeAdapterFactory {

    // Chooses the element response subtype from the JSON "type" field.
    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        // A new RuntimeTypeAdapterFactory is built on every create call. Adding an element type
        // means registering its class here with its exact JSON "type" label; for example,
        // "planTrip" selects PlanTripElementResponse.
        val factory =
            RuntimeTypeAdapterFactory
                .of(ElementHolder::class.java, "type")
                .registerSubtype(TileListGridElementResponse::class.java, "tileListGrid")
                .registerSubtype(TileListCarouselElementResponse::class.java, "tileListCarousel")
                .registerSubtype(HeaderElementResponse::class.java, "pageHeader")
                .registerSubtype(PlanTripElementResponse::class.java, "planTrip")
                .registerSubtype(
                    BodyCopyFeatureViewElementResponse::class.java,
                    "bodyCopyFeatureView",
                ).registerSubtype(
                    BodyCopyPanelViewElementResponse::class.java,
                    "bodyCopyPanelView",
                )
        return factory.create(gson, typeToken)
    }
}
