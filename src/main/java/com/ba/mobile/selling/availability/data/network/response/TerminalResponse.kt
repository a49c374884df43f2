/*
 * Holds a nullable terminal name read through EmptyStringAsNullAdapter, so code passing it on must
 * allow null.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.EmptyStringAsNullAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class TerminalResponse(
    @SerializedName("name")
    @JsonAdapter(EmptyStringAsNullAdapter::class)
    val name: String?,
)
