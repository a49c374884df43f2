/*
 * One passenger's last name and type, sent inside a voucher eligibility request.
 */
package com.ba.mobile.selling.voucher.model.network

import com.google.gson.annotations.SerializedName

data class PassengersItem(

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("paxType")
    val paxType: PassengerType,

)
