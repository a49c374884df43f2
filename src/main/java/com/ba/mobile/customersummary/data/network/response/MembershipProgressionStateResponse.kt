/*
 * Holds the progression states as Gson reads them from their exact JSON strings, and converts each
 * one to the domain MembershipProgressionState of the same name.
 */
package com.ba.mobile.customersummary.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.MembershipProgressionState

enum class MembershipProgressionStateResponse {
    @SerializedName("ProgressToRetainCurrentTier")
    ProgressToRetainCurrentTier,
    @SerializedName("ProgressToNextTier")
    ProgressToNextTier,
    @SerializedName("AchievedNextTier")
    AchievedNextTier,
    @SerializedName("RetainedCurrentTier")
    RetainedCurrentTier;

    /**
     * The when is an expression with no else branch. A new constant added here will not compile
     * until it is mapped to a domain state too.
     */
    fun domain(): MembershipProgressionState = when (this) {
        ProgressToRetainCurrentTier -> MembershipProgressionState.ProgressToRetainCurrentTier
        ProgressToNextTier -> MembershipProgressionState.ProgressToNextTier

        AchievedNextTier -> MembershipProgressionState.AchievedNextTier
        RetainedCurrentTier -> MembershipProgressionState.RetainedCurrentTier
    }
}
