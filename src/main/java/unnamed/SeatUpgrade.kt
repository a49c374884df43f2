/*
 * Holds one seat-upgrade offer and defines value equality over all seven fields. Flight number and
 * departure airport are stored as raw strings but are compared, hashed and printed through the
 * FlightNumber and AirportCode helper functions. For that reason, equals, hashCode and toString
 * must change together if either field's handling changes.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.util.Currency

class SeatUpgrade(
    private val flightNumber: String?,
    private val departureAirportCode: String?,
    private val offerPrice: Double?,
    private val pouEligible: Boolean,
    private val standardUpgradeAvailable: Boolean,
    private val upgradeCabinName: String?,
    private val currency: Currency?
) {
    /**
     * Flight number and departure airport have no getters; only equals, hashCode and toString read
     * them.
     */
    fun getCurrency(): Currency? {
        return currency
    }

    fun getOfferPrice(): Double? {
        return offerPrice
    }

    fun isPouEligible(): Boolean {
        return pouEligible
    }

    fun isStandardUpgradeAvailable(): Boolean {
        return standardUpgradeAvailable
    }

    fun getUpgradeCabinName(): String? {
        return upgradeCabinName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatUpgrade) return false
        // Two nulls count as equal, and one null against a non-null is unequal. Two non-null
        // values are compared with FlightNumber.equalCodes rather than plain String equality.
        if ((flightNumber == null) != (other.flightNumber == null) || (flightNumber != null && !(FlightNumber.equalCodes(flightNumber, other.flightNumber!!)))) return false
        if ((departureAirportCode == null) != (other.departureAirportCode == null) || (departureAirportCode != null && !(AirportCode.equalCodes(
                departureAirportCode as String,
                other.departureAirportCode!!
            )))
        ) return false
        if (offerPrice != other.offerPrice) return false
        if (pouEligible != other.pouEligible) return false
        if (standardUpgradeAvailable != other.standardUpgradeAvailable) return false
        if (upgradeCabinName != other.upgradeCabinName) return false
        return if (currency != other.currency) false else true
    }

    override fun hashCode(): Int {
        val flightNumber = this.flightNumber
        // Each field's hash is added and the running total is multiplied by 31, so the same values
        // in different fields give different results. Null fields contribute 0.
        var result = (if (flightNumber != null) FlightNumber.codeHash(flightNumber) else 0) * 31
        val departureAirportCode = this.departureAirportCode
        result =
            (result + (if (departureAirportCode != null) AirportCode.codeHash(departureAirportCode) else 0)) * 31
        val offerPrice = offerPrice
        result =
            (result + (offerPrice?.hashCode() ?: 0)) * 31 + pouEligible.hashCode()
        result =
            (result * 31) + standardUpgradeAvailable.hashCode()
        result =
            (result * 31) + (upgradeCabinName?.hashCode() ?: 0)
        result =
            (result * 31) + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val flightNumber = this.flightNumber
        val departureAirportCode = this.departureAirportCode
        // A null code prints as the literal text null; a non-null code goes through codeToString.
        return "SeatUpgrade(flightNumber=${if (flightNumber == null) "null" else FlightNumber.codeToString(flightNumber)}, departureAirportCode=${if (departureAirportCode == null) "null" else AirportCode.codeToString(departureAirportCode)}, offerPrice=" +
                "$offerPrice, pouEligible=$pouEligible, standardUpgradeAvailable=$standardUpgradeAvailable, upgradeCabinName=" +
                "$upgradeCabinName, currency=$currency)"
    }


}
