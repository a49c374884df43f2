package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.DisplayInformation
import com.google.gson.annotations.SerializedName

data class DisplayInformationResponse(
    @SerializedName("displayInformation") val displayInformation: List<ParameterResponse>
) {
    /**
     * Both baggage flags are false because this response carries no fields for them.
     */
    fun toDisplayInformation(): DisplayInformation {
        return DisplayInformation(
            displayInformation.map { it.toParameter() },
            false,
            false
        )
    }
}
