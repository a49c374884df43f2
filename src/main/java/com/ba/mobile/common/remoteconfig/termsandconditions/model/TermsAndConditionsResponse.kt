/*
 * Gson model for a response that carries a list of country code strings.
 */
package com.ba.mobile.common.remoteconfig.termsandconditions.model

import com.google.gson.annotations.SerializedName

data class TermsAndConditionsResponse(
    @SerializedName("countryCodes")
    val countryCodes: List<String>
)
