/*
 * Holds a flight's marketing and operating carrier codes and flight numbers, and derives display
 * codes from them. Whether the operating code is in the partner list decides which pair gets shown
 * and whether the flight counts as marketed under the "BA" code.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

data class Carrier(
    val marketingCarrierCode: CarrierCode? = null,
    val marketingFlightNumber: FlightNumber? = null,
    val operatingCarrierCode: CarrierCode? = null,
    val operatingFlightNumber: FlightNumber? = null,
    val operatingCarrierName: String? = null
) {
    override fun toString() =
        "Carrier(" +
                "marketingCarrierCode=${marketingCarrierCode?.toString() ?: "null"}, " +
                "marketingFlightNumber=${marketingFlightNumber?.toString() ?: "null"}, " +
                "operatingCarrierCode=${operatingCarrierCode?.toString() ?: "null"}, " +
                "operatingFlightNumber=${operatingFlightNumber?.toString() ?: "null"}, " +
                "operatingCarrierName=$operatingCarrierName)"

    /**
     * A partner operating code is enough, whatever the marketing code is, and a non-partner
     * operator still counts when the marketing code equals "BA".
     */
    fun isMarketedByBa() = isPartnerCarrier() || marketingCarrierCode == baCarrierCode

    /**
     * For example, operating "EZ" with marketing "BA" gives "BA", while operating "XX" gives "XX".
     */
    fun getCarrierCode(): CarrierCode? = if (isPartnerCarrier()) marketingCarrierCode else operatingCarrierCode

    /**
     * A null code or number is written into the template as the text "null", and trim removes only
     * surrounding whitespace.
     */
    fun getMarketingFlightCode(): String = "${marketingCarrierCode?.value}${marketingFlightNumber?.value}".trim()

    /**
     * Follows the same partner switch as getCarrierCode and getFlightNumber, so code and number
     * always come from the same pair.
     */
    fun getOperatingFlightCode() = "${getCarrierCode()?.value}${getFlightNumber()?.value}".trim()

    fun getFlightNumber(): FlightNumber? = if (isPartnerCarrier()) marketingFlightNumber else operatingFlightNumber

    private fun isPartnerCarrier() = operatingCarrierCode in partnerCarrierCodes

    /**
     * True when either the codes or the numbers differ, which includes one side being null and the
     * other not.
     */
    fun isOperatedByOther() =
        marketingCarrierCode != operatingCarrierCode || marketingFlightNumber != operatingFlightNumber

    companion object {
        val baCarrierCode = CarrierCode("BA")
        private val partnerCarrierCodes = listOf(
            baCarrierCode,
            CarrierCode("CJ"),
            CarrierCode("EZ"),
            CarrierCode("A0"),
        )
    }
}
