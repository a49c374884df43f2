/*
 * Turns one sales hub tile, parsed from JSON by Gson, into the app's TileItem model. Gson fills
 * the private fields by their serialized names. The values leave this class only through
 * toTileItem, so any field added here also has to be mapped there.
 */
package com.ba.mobile.saleshub.hub.data.network.response

import com.ba.mobile.common.model.shared.LocationCode
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.Currency
import unnamed.CabinClass4
import unnamed.TileItem

data class TileItemResponse(
    @SerializedName("analyticsTag") private val analyticsTag: String,
    @SerializedName("cabinCode") private val cabinCode: String?,
    @SerializedName("currencyCode") private val currencyCode: Currency?,
    @SerializedName("datatype") private val dataType: String,
    @SerializedName("destinationCityName") private val destinationCityName: String?,
    @SerializedName("destinationCode") private val destinationCode: LocationCode,
    @SerializedName("image") private val image: URL,
    @SerializedName("imageAltText") private val imageAltText: String,
    @SerializedName("numberOfNights") private val numberOfNights: Int,
    @SerializedName("originCode") private val originCode: LocationCode,
    @SerializedName("originCityName") private val originCityName: String?,
    @SerializedName("price") private val price: Double?,
    @SerializedName("priceText") private val priceText: String,
    @SerializedName("priceType") private val priceType: SalesHubTripType
) {
    /**
     * Null city names become empty strings. A missing cabin code stays null and is never passed to
     * CabinClass4.fromValue. isReturn is read from priceType, so it always agrees with the tile's
     * trip type.
     */
    fun toTileItem() = TileItem(
        analyticsTag = analyticsTag,
        cabinCode = cabinCode?.let { CabinClass4.fromValue(it) },
        currency = currencyCode,
        dataType = dataType,
        destinationCityName = destinationCityName ?: "",
        destinationCode = destinationCode,
        image = image,
        imageAltText = imageAltText,
        numberOfNights = numberOfNights,
        originCityName = originCityName ?: "",
        originCode = originCode,
        price = price,
        priceText = priceText,
        priceType = priceType,
        isReturn = priceType.isReturn
    )

}
