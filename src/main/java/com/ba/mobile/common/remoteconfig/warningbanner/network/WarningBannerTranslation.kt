/*
 * Holds a warning banner's text and links for the language named in its lang field, with every
 * field nullable and parsed by Gson.
 */
package com.ba.mobile.common.remoteconfig.warningbanner.network

import com.google.gson.annotations.SerializedName

/**
 * Unlike WarningBannerItem, it carries bannerTitle, bannerTitleCallToActionText and bannerURL
 * instead of title and callToAction fields. It has no browser flag, banner type or nested item.
 */
data class WarningBannerTranslation(
    @SerializedName("bannerTitle")
    val bannerTitle: String? = null,
    @SerializedName("bannerTitleCallToActionText")
    val bannerTitleCallToActionText: String? = null,
    @SerializedName("alertSecondaryCallToActionURL")
    val alertSecondaryCallToActionURL: String? = null,
    @SerializedName("lang")
    val lang: String? = null,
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
    @SerializedName("bannerURL")
    val bannerURL: String? = null,
)
