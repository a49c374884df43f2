/*
 * Passenger categories. Gson maps each constant to and from the JSON string given in its
 * SerializedName.
 */
package com.ba.mobile.selling.voucher.model.network

import com.google.gson.annotations.SerializedName

enum class PassengerType {
    @SerializedName("Adult")
    ADULT,

    @SerializedName("YoungAdult")
    YOUNG_ADULT,

    @SerializedName("Child")
    CHILD,

    @SerializedName("Infant")
    INFANT,
}
