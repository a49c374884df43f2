/*
 * Gson-mapped shape of a top-destinations response. The nested Response holds the docs plus the
 * numFound and start counts. Each Doc turns into a LowestPriceDestination, and the destinations
 * property converts every doc.
 */
package com.ba.mobile.lowestprice.data.network

import com.google.gson.annotations.SerializedName
import java.util.Currency
import unnamed.CityCode
import unnamed.LowestPriceDestination

data class LowestPriceTopDestinationsResponse(
    @SerializedName("response")
    val response: Response,
) {
    /**
     * A getter with no backing field, so each read reruns the mapping and builds a new list; an
     * empty docs list gives an empty list.
     */
    val destinations: List<LowestPriceDestination>
        get() = response.docs.map { it.toDestination() }

    data class Response(
        @SerializedName("docs")
        val docs: List<Doc>,
        @SerializedName("numFound")
        val numFound: Int,
        @SerializedName("start")
        val start: Int,
    )

    data class Doc(
        @SerializedName("arr_city_name")
        val arrivalCityName: String,
        @SerializedName("arrival_city")
        val arrivalCityCode: CityCode,
        @SerializedName("currency_code")
        val currency: Currency,
        @SerializedName("rounded_lowest_price")
        val roundedLowestPrice: Int,
    ) {
        /**
         * The arguments are positional, so their order must match the LowestPriceDestination
         * constructor.
         */
        fun toDestination(): LowestPriceDestination {
            return LowestPriceDestination(
                arrivalCityName,
                arrivalCityCode,
                roundedLowestPrice,
                currency,
            )
        }
    }
}
