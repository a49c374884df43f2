/*
 * Localised alert text for a legal route restriction, tagged by lang: a title, a description, and
 * primary and secondary calls to action, each a title with its URL.
 */
package com.ba.mobile.common.remoteconfig.legalrouterestrictions.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON leaves that field null.
 */
data class Translation(
    @SerializedName("alertDescription")
    val alertDescription: String?,
    @SerializedName("alertPrimaryCallToActionTitle")
    val alertPrimaryCallToActionTitle: String?,
    @SerializedName("alertPrimaryCallToActionURL")
    val alertPrimaryCallToActionURL: String?,
    @SerializedName("alertSecondaryCallToActionTitle")
    val alertSecondaryCallToActionTitle: String?,
    @SerializedName("alertSecondaryCallToActionURL")
    val alertSecondaryCallToActionURL: String?,
    @SerializedName("alertTitle")
    val alertTitle: String?,
    @SerializedName("lang")
    val lang: String?
)
