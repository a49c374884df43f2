/*
 * Models one loyalty programme enrolment read through XStream aliases: a carrier code, a tier and
 * a membership number, each nullable and read-only from outside, with equals and hashCode both
 * computed over all three fields.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("LoyaltyEnrolmentProgrammeDetails")
class LoyaltyEnrolmentProgrammeDetails2 {

    @XStreamAlias("ProgrammeCarrierCode")
    var programmeCarrierCode: String? = null
        /**
         * Outside code can only read these properties, so their values come from XStream filling
         * the backing fields while it reads the XML.
         */
        private set

    @XStreamAlias("ProgrammeTier")
    var programmeTier: FrequentFlyerProgram? = null
        private set

    @XStreamAlias("ProgrammeMembershipNumber")
    var programmeMembershipNumber: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyEnrolmentProgrammeDetails2) return false
        if (programmeCarrierCode != other.programmeCarrierCode) return false
        if (programmeTier != other.programmeTier) return false
        if (programmeMembershipNumber != other.programmeMembershipNumber) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 and each step multiplies by 31, so objects equal under
        // equals hash alike; all three null gives 0.
        var result = programmeCarrierCode?.hashCode() ?: 0
        result = 31 * result + (programmeTier?.hashCode() ?: 0)
        result = 31 * result + (programmeMembershipNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyEnrolmentProgrammeDetailsResponse(programmeCarrierCode=$programmeCarrierCode, programmeTier=$programmeTier, programmeMembershipNumber=$programmeMembershipNumber)"
    }
}
