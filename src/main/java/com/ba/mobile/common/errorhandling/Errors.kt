/*
 * Gson wrapper for an errors array, which is null when the field is absent.
 */
package com.ba.mobile.common.errorhandling

import com.google.gson.annotations.SerializedName

data class Errors(
    @SerializedName("errors") var errors: List<Error>?
)
