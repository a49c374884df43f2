/*
 * Wraps the restrictedRoutes JSON array as a nullable list of LegalRouteRestriction entries.
 */
package com.ba.mobile.common.remoteconfig.legalrouterestrictions.model

import com.google.gson.annotations.SerializedName

data class LegalRouteRestrictions(
    @SerializedName("restrictedRoutes")
    val legalRouteRestrictions: List<LegalRouteRestriction>?
)
