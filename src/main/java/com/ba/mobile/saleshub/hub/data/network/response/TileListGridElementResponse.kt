/*
 * Holds a tile list parsed through ElementAdapter and exposes it as a TileListElement laid out as
 * a grid.
 */
package com.ba.mobile.saleshub.hub.data.network.response

import com.ba.mobile.saleshub.hub.data.network.jsonadapter.ElementAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.ElementHolder
import unnamed.TileListElement

@JsonAdapter(ElementAdapter::class)
class TileListGridElementResponse(
    @SerializedName("type") private val type: String,
    @SerializedName("title") private val title: String,
    @SerializedName("items") private val items: List<TileItemResponse>
): ElementHolder<TileListElement> {
    /**
     * This differs from the carousel element only in setting showAsGrid to true. It is rebuilt on
     * every read, mapping items in order through toTileItem.
     */
    override val element: TileListElement
        get() = TileListElement(
            title = title,
            showAsGrid = true,
            items = items.map { it.toTileItem() }
        )
}
