package com.ba.mobile.connect.json.rewardflight

import com.ba.mobile.connect.json.FirstJsonElement
import com.google.gson.Gson

/**
 * Builds RewardFlightsLocations from the inherited JSON text using a new Gson instance, and yields
 * null when the text is empty.
 */
class RewardFlightsLocationsServerResponse : FirstJsonElement() {
    fun parseRewardFlightsLocations(): RewardFlightsLocations? {
        return if (this.jsonDataAsString
                .isNotEmpty()
        ) Gson().fromJson(this.jsonDataAsString, RewardFlightsLocations::class.java) else null
    }
}
