/*
 * Reads the premier membership details from the response and exposes them as a
 * PremierMembershipDetails through the content property that Provider3 declares.
 */
package com.ba.mobile.customersummary.data.network.response

import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import unnamed.PremierMembershipDetails
import unnamed.Provider3

/**
 * householdAccountBalance is the only nullable number. clubMembershipEndDate is parsed by
 * LocalDateAdapter rather than Gson's default handling. The seven values go to
 * PremierMembershipDetails by position, so their order in content must match its constructor.
 */
data class PremierMembershipDetailsResponse(
    @SerializedName("membershipNumber")
    private val membershipNumber: String,

    @SerializedName("tierPoints")
    private val tierPoints: Long,

    @SerializedName("lifetimeTierPoints")
    private val lifetimeTierPoints: Long,

    @SerializedName("individualAccountBalance")
    private val individualAccountBalance: Long,

    @SerializedName("householdAccountBalance")
    private val householdAccountBalance: Long?,

    @JsonAdapter(LocalDateAdapter::class)
    @SerializedName("clubMembershipEndDate")
    private val clubMembershipEndDate: LocalDate,

    @SerializedName("membershipBarcode")
    private val membershipBarcode: String
) : Provider3 {
    // Builds a new domain object on each access.
    override val content: PremierMembershipDetails
        get() = PremierMembershipDetails(
            membershipNumber, tierPoints, lifetimeTierPoints, individualAccountBalance,
            householdAccountBalance, clubMembershipEndDate, membershipBarcode
        )
}
