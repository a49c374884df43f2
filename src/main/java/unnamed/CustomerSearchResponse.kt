/*
 * Converts a parsed CustomerSearch element, a flat list of name/value parameters, into a recent
 * search item. Required fields are read with getValue, which throws NoSuchElementException for a
 * missing key. Passenger counts, ticket type, cabin code and return date are read with get
 * instead. Ticket type and cabin code arrive as JSON strings that Gson decodes before mapping to
 * domain values.
 */
package unnamed

import com.ba.mobile.common.model.shared.LocationCode
import com.ba.mobile.selling.farequotev2.data.network.response.CabinCodeResponse
import com.ba.mobile.selling.recentsearches.data.network.response.TicketTypeResponse
import com.google.gson.Gson
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

@XStreamAlias("CustomerSearch")
data class CustomerSearchResponse(
    @XStreamImplicit(itemFieldName = "Parameter") private val parameters: List<CustomerSearchParameter>? = null
) {
    fun toDomain(dateHelperFacade: DateParser): RecentSearchItem {
        val gson = Gson()
        // For duplicate names associateBy keeps the last value. A null parameter list gives an
        // empty map, so the first required read throws.
        val map =
            parameters.orEmpty().associateBy({ it.name }, { it.value })

        // Arguments are evaluated in this order, so missing keys fail in the same sequence
        return with(map) {
            // A missing or non-numeric passenger count becomes 0; for example "2" gives 2 and
            // "two" gives 0.
            RecentSearchItem(
                departureLocationCode = LocationCode(getValue("departureCityOrAirportCode")),
                departureLocationName = getValue("departureLocationName"),
                arrivalLocationCode = LocationCode(getValue("arrivalCityOrAirportCode")),
                arrivalLocationName = getValue("arrivalLocationName"),
                passengers =
                    PassengerCounts(
                        numberOfAdults = get("numberOfAdult")?.toIntOrNull() ?: 0,
                        numberOfYoungAdults = get("numberOfYoungAdult")?.toIntOrNull() ?: 0,
                        numberOfChildren = get("numberOfChild")?.toIntOrNull() ?: 0,
                        numberOfInfants = get("numberOfInfant")?.toIntOrNull() ?: 0
                    ),
                ticketType =
                    gson.fromJson(get("ticketType"), TicketTypeResponse::class.java)
                        .domain(),
                cabinCode =
                    gson.fromJson(get("cabinCode"), CabinCodeResponse::class.java)
                        .domain(),
                departureDate = dateHelperFacade.parseDate(getValue("depatureDate")),
                returnDate =
                    get("returnDate")?.let {
                        // This runs only when returnDate is present, so this getValue cannot
                        // throw.
                        dateHelperFacade.parseDate(getValue("returnDate"))
                    },
                url = getValue("url")
            )
        }
    }
}
