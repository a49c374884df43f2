/*
 * Gson model that reads the outageMessages array as an untyped list.
 */
package com.ba.mobile.common.remoteconfig.outagemessages.model

import com.google.gson.annotations.SerializedName

data class OutageMessages(
    @SerializedName("outageMessages")
    val outageMessages: List<Any>
)
