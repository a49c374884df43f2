/*
 * Holds the title, first and last name read from JSON. buildPassengerList passes them to Name in
 * the order first, last, title.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.google.gson.annotations.SerializedName

data class CustomerName(
    @SerializedName("title")
    val title: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String
)
