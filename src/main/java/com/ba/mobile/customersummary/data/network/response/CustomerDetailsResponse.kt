package com.ba.mobile.customersummary.data.network.response

import com.ba.mobile.customersummary.data.network.jsonadapter.MembershipDetailsDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.CustomerDetails2
import unnamed.Provider3

/**
 * Provider3 is an interface Gson cannot build, so membershipDetails goes through
 * MembershipDetailsDeserializer.
 */
data class CustomerDetailsResponse(
    @SerializedName("preferredEmailAddress") val preferredEmailAddress: String?,
    @SerializedName("personName") private val personName: PersonNameResponse,
    @SerializedName("accountBalanceCurrency") val accountBalanceCurrency: String,
    @JsonAdapter(MembershipDetailsDeserializer::class)
    @SerializedName("membershipDetails") private val membershipDetails: Provider3
) {
    /**
     * The type chosen during parsing decides what content returns.
     */
    fun toDomain(): CustomerDetails2 =
        CustomerDetails2(
            preferredEmailAddress = preferredEmailAddress,
            personName = personName.toDomain(),
            accountBalanceCurrency = accountBalanceCurrency,
            membershipDetails = membershipDetails.content
        )
}
