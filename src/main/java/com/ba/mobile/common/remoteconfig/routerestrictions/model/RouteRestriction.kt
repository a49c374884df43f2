/*
 * Abstract Gson base for route restrictions. It holds airport, country, city and carrier code
 * lists, an external-browser flag, a modal type, and direction and flight type strings.
 */
package com.ba.mobile.common.remoteconfig.routerestrictions.model

import com.google.gson.annotations.SerializedName

abstract class RouteRestriction {

    @SerializedName("airportCodes")
    var airportCodes: List<String>? = null

    @SerializedName("countryCodes")
    var countryCodes: List<String>? = null

    @SerializedName("cityCodes")
    var cityCodes: List<String>? = null

    @SerializedName("openInExternalBrowser")
    var openInExternalBrowser: Boolean? = null

    @SerializedName("modalType")
    var modalType: String? = null

    @SerializedName("carrierCodes")
    var carrierCodes: List<String>? = null

    /**
     * This is a val, unlike the nullable vars above, so it cannot be reassigned after
     * construction, and it starts as an empty string rather than null.
     */
    @SerializedName("directionType")
    val directionType: String = ""

    @SerializedName("flightType")
    val flightType: String = ""
}
