/*
 * Bundles an available cabin with its carrier, display text and price, and exposes three of the
 * cabin's own fields as nullable getters. Equality, hashing and toString are written by hand over
 * the six constructor properties, in the manner of a data class.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode

class CabinAttributes(
    val availableCabin: AvailableCabin,
    val carrierCode: CarrierCode,
    val carrierName: String,
    val taglines: List<String>,
    val price: String,
    val description: List<String>
) {

    /**
     * These getters read availableCabin on every access rather than storing values at
     * construction.
     */
    val cabinCode: String? get() = availableCabin.cabinName
    val cabinLabel: String? get() = availableCabin.productName
    val cabinNote: String? get() = availableCabin.scarcityMessage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CabinAttributes) return false

        // Properties are compared in declaration order, and the first mismatch returns false.
        if (availableCabin != other.availableCabin) return false
        if (carrierCode != other.carrierCode) return false
        if (carrierName != other.carrierName) return false
        if (taglines != other.taglines) return false
        if (price != other.price) return false
        return description == other.description
    }

    override fun hashCode(): Int {
        // Hashes the same six properties, in the same order, that equals compares, so equal
        // objects hash alike.
        var result = availableCabin.hashCode()
        result = 31 * result + carrierCode.hashCode()
        result = 31 * result + carrierName.hashCode()
        result = 31 * result + taglines.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "CabinAttributes(availableCabin=$availableCabin, carrierCode=$carrierCode, carrierName=$carrierName, taglines=$taglines, price=$price, description=$description)"
    }
}
