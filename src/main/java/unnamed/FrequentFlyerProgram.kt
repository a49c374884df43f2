/*
 * Value type for a programme name and its carrier code, with hand-written equality over both
 * fields.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode

class FrequentFlyerProgram(
    val programme: String,
    val carrierCode: CarrierCode,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrequentFlyerProgram) return false

        if (programme != other.programme) return false
        if (carrierCode != other.carrierCode) return false

        return true
    }

    /**
     * The programme's hash times 31, plus the carrier code's hash, which uses the same two fields
     * that equals compares.
     */
    override fun hashCode(): Int = programme.hashCode() * 31 + carrierCode.hashCode()

    override fun toString(): String = "FrequentFlyerProgram(programme=$programme, carrierCode=$carrierCode)"
}
