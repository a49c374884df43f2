/*
 * Holds the Executive Club membership fields parsed by Gson and converts them to
 * ExecMembershipDetails when content is read. The current tier, lifetime tier, next tier,
 * progression state and progression each map through their own domain conversion. The two dates
 * come through LocalDateAdapter, and the other values pass through unchanged.
 */
package com.ba.mobile.customersummary.data.network.response

import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import unnamed.ExecMembershipDetails
import unnamed.Provider3
import unnamed.TierProgressState

/**
 * This class has no no-arg constructor, so Gson skips it. An absent non-null field arrives as 0
 * for numbers or null for objects. A missing currentTier then fails in content.
 */
data class ExecMembershipDetailsResponse(
    @SerializedName("currentTier") private val currentTier: TierResponse,
    @SerializedName("membershipNumber") val membershipNumber: String,
    @SerializedName("tierPoints") val tierPoints: Long,
    @SerializedName("lifetimeTierPoints") val lifetimeTierPoints: Long,
    @SerializedName("individualAccountBalance") val individualAccountBalance: Long,
    @SerializedName("householdAccountBalance") val householdAccountBalance: Long?,
    @SerializedName("lifetimeMembershipTier") private val lifetimeMembershipTier: LifetimeMembershipTierResponse?,
    @JsonAdapter(LocalDateAdapter::class)
    @SerializedName("qualificationEndDate") val qualificationEndDate: LocalDate,
    @JsonAdapter(LocalDateAdapter::class)
    @SerializedName("clubMembershipEndDate") val clubMembershipEndDate: LocalDate,
    @SerializedName("nextTier") private val nextTier: TierResponse?,
    @SerializedName("membershipProgressionState") private val membershipProgressionState: MembershipProgressionStateResponse?,
    @SerializedName("membershipProgression") private val membershipProgression: MembershipProgressionResponse?,
    @SerializedName("membershipBarcode") val membershipBarcode: String
) : Provider3 {
    /**
     * This is a getter, so each read builds a new ExecMembershipDetails. Optional parts absent
     * from the JSON stay null through the safe calls, except the progression state, which falls
     * back to RetainedCurrentTier. The arguments are positional, so their order must follow the
     * ExecMembershipDetails constructor.
     */
    override val content: ExecMembershipDetails get() = ExecMembershipDetails(
        currentTier.domain(),
        membershipNumber,
        tierPoints,
        lifetimeTierPoints,
        individualAccountBalance,
        householdAccountBalance,
        lifetimeMembershipTier?.domain(),
        qualificationEndDate,
        clubMembershipEndDate,
        nextTier?.domain(),
        membershipProgressionState?.domain() ?: TierProgressState.RetainedCurrentTier,
        membershipProgression?.toDomain(),
        membershipBarcode
    )
}
