/*
 * Holds the collectBillingAddress flag Gson reads for the pay in person option.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName

data class PayInPerson(
    @SerializedName("collectBillingAddress") private val collectBillingAddress: Boolean
)
