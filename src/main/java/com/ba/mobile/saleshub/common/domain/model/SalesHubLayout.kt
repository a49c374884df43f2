/*
 * Lists the layout styles a sales-hub item can ask for, covering both background-banner and button
 * variants. Gson maps each value from the camelCase JSON string given in its SerializedName.
 */
package com.ba.mobile.saleshub.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson turns an unrecognised string into null instead of failing, which is why fields of this type
 * are declared nullable.
 */
enum class SalesHubLayout {

    @SerializedName(value = "saleBackgroundBanner")
    SaleBackgroundBanner,

    @SerializedName(value = "darkBlueBackgroundBanner")
    DarkBlueBackgroundBanner,

    @SerializedName(value = "blackBackgroundBanner")
    BlackBackgroundBanner,

    @SerializedName(value = "whiteBackgroundBanner")
    WhiteBackgroundBanner,

    @SerializedName(value = "saleButton")
    SaleButton,

    @SerializedName(value = "primaryButton")
    PrimaryButton,

    @SerializedName(value = "primaryFrostedButton")
    PrimaryFrostedButton,

    @SerializedName(value = "secondaryQuietButton")
    SecondaryQuietButton,

    @SerializedName(value = "secondaryButton")
    SecondaryButton,

}
