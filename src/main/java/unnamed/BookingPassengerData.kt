/*
 * Holds the booking's passengers, price-quote response and selected customer details, and derives
 * passenger counts, a country code and a booking reference from them. Every derived property is a
 * getter, so each read reflects the current values of the three vars. quoteId returns whatever
 * currency returns.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import com.ba.mobile.selling.plan.paxselection.PassengerType

class BookingPassengerData(
    private val passengersRepository: PassengerDetailsRepository,
    private val context: Context,
) : PriceQuoteState {
    override var passengers: List<PaymentOption> = listOf()
    override var priceQuoteResponse: GetPriceQuoteResponse? = null
    override var paymentSelection: CustomerDetailsSingleBooking? = null

    /**
     * Counts compare PassengerType by identity; a type outside these four is counted nowhere.
     * Example: two adults and one infant give adult 2, child 0, infant 1, youngAdult 0.
     */
    override val priceQuoteSnapshot: PaymentConfig
        get() = PaymentConfig(
            adult = passengers.count { it.passengerType === PassengerType.ADULT },
            child = passengers.count { it.passengerType === PassengerType.CHILD },
            infant = passengers.count { it.passengerType === PassengerType.INFANT },
            youngAdult = passengers.count { it.passengerType === PassengerType.YOUNG_ADULT }
        )

    override val quoteId: String
        get() = currency

    override val currency: String
        get() {
            val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)
            // Sources are tried in order. A session key is used unless it is empty or equals XX in
            // any case; next comes the SIM country ISO, upper-cased and validated; after that the
            // phone codes of the passengers; and GB as the last resort.
            if (!passengersRepository.getSessionKey().isNullOrEmpty() && passengersRepository.getSessionKey()?.uppercase() != "XX") {
                return passengersRepository.getSessionKey()!!
            } else if (!telephonyManager?.simCountryIso.isNullOrEmpty()) {
                val currency = telephonyManager!!.simCountryIso.uppercase()
                return CountryCode.requireValid(currency)
            } else {
                // When a lead passenger is present, use the matched passenger's phone country code
                for (passenger in passengers) {
                    if (passenger.isLeadPassenger) {
                        return passengers.findFirstMatch().phoneNumber?.countryCode!!.code
                    }
                }
                // Otherwise use the phone country code of the selected customer details
                paymentSelection?.let {
                    return it.phoneNumber.countryCode!!.code
                }
                return defaultCountryCode
            }
        }

    override val bookingReference: String
        get() = paymentSelection?.passengerId ?: passengers.findFirstMatch().passengerId!!

    companion object {
        /**
         * Validated once, when the companion is initialised.
         */
        val defaultCountryCode = CountryCode.requireValid("GB")
    }
}
