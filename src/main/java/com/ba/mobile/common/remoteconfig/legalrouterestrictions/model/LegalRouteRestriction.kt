/*
 * One restricted route in the legal route restrictions config, read by Gson.
 */
package com.ba.mobile.common.remoteconfig.legalrouterestrictions.model

import com.ba.mobile.common.remoteconfig.routerestrictions.model.RouteRestriction
import com.google.gson.annotations.SerializedName

/**
 * Subclasses RouteRestriction, so it fits where that type is expected. The translations list is
 * null when the key is absent.
 */
data class LegalRouteRestriction(
    @SerializedName("flow")
    val flow: String,
    @SerializedName("translations")
    val translations: List<Translation>? = null
) : RouteRestriction()
