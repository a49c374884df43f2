/*
 * Holds one warning banner's text, call-to-action links and browser flag. Gson can fill it from
 * JSON under the serialized names, or fromDataMap can build it from a flat string map.
 * genericWarningBannerItem nests another item of the same type.
 */
package com.ba.mobile.common.remoteconfig.warningbanner.network

import com.google.gson.annotations.SerializedName

data class WarningBannerItem(
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("callToActionURL")
    val callToActionURL: String? = null,
    @SerializedName("callToActionTitle")
    val callToActionTitle: String? = null,
    @SerializedName("alertSecondaryCallToActionURL")
    val alertSecondaryCallToActionURL: String? = null,
    @SerializedName("alertPrimaryCallToActionURL")
    val alertPrimaryCallToActionURL: String? = null,
    @SerializedName("alertDescription")
    val alertDescription: String? = null,
    @SerializedName("alertPrimaryCallToActionTitle")
    val alertPrimaryCallToActionTitle: String? = null,
    @SerializedName("alertTitle")
    val alertTitle: String? = null,
    @SerializedName("alertSecondaryCallToActionTitle")
    val alertSecondaryCallToActionTitle: String? = null,
    @SerializedName("openInExternalBrowser")
    val openInExternalBrowser: Boolean = false,
    @SerializedName("bannerType")
    val bannerType: String? = null,
    @SerializedName("genericWarningBannerItem")
    val genericWarningBannerItem: WarningBannerItem? = null,
    @SerializedName("matchedData")
    val matchedData: String = "",
    @SerializedName("routeInfo")
    val routeInfo: String = "",
) {
    companion object {
        /**
         * Copies chosen keys from the map; a missing key gives null, or an empty string for
         * matchedData and routeInfo. lang, callToActionURL and genericWarningBannerItem keep their
         * defaults. Both title and alertTitle read "alertTitle", and bannerType reads "modalType".
         */
        fun fromDataMap(dataMap: Map<String, String>): WarningBannerItem {
            // openInExternalBrowser is true only when the entry reads "true" in any letter case: a
            // missing key falls back to false, which becomes "false", and a value such as "yes" or
            // "1" also yields false.
            return WarningBannerItem(
                title = dataMap["alertTitle"],
                alertDescription = dataMap["alertDescription"],
                alertTitle = dataMap["alertTitle"],
                matchedData = dataMap["flightIndex"] ?: "",
                routeInfo = dataMap["flightIndex"] ?: "",
                callToActionTitle = dataMap["callToActionTitle"],
                alertPrimaryCallToActionURL = dataMap["alertPrimaryCallToActionURL"],
                alertPrimaryCallToActionTitle = dataMap["alertPrimaryCallToActionTitle"],
                alertSecondaryCallToActionTitle = dataMap["alertSecondaryCallToActionTitle"],
                alertSecondaryCallToActionURL = dataMap["alertSecondaryCallToActionURL"],
                bannerType = dataMap["modalType"],
                openInExternalBrowser = (dataMap["openInExternalBrowser"]
                    ?: false).toString().toBoolean()
            )
        }

        /**
         * Checks only that the key exists, so an entry with an empty value still counts.
         */
        fun hasAlertDescription(dataMap: Map<String, String>): Boolean {
            return dataMap.containsKey("alertDescription")
        }
    }
}
