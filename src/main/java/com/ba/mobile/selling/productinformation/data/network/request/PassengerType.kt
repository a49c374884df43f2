/*
 * Passenger categories for request bodies; Gson writes each constant under its mixed-case wire
 * name, such as YOUNG_ADULT as YoungAdult.
 */
package com.ba.mobile.selling.productinformation.data.network.request

import com.google.gson.annotations.SerializedName

enum class PassengerType {
    @SerializedName("Adult")
    ADULT,

    @SerializedName("YoungAdult")
    YOUNG_ADULT,

    @SerializedName("Child")
    CHILD,

    @SerializedName("Infant")
    INFANT
}
