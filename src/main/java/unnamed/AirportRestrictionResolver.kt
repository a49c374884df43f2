/*
 * Works out which airports in a booking are hit by route restrictions. For each restriction, every
 * non-null segment's departure and arrival codes become Airport objects through the repository, or
 * are built from the segment's own fields when lookup finds nothing. collectByRouteType gates on
 * flightType by comparing the two country codes, and collectMatchingAirports then picks airports
 * by directionType, first filling a missing cityCode from the repository. Results from all
 * restrictions are merged, deduplicated and stripped of nulls.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.remoteconfig.routerestrictions.model.RouteRestriction

class AirportRestrictionResolver(
    private val airportsDb: AirportRepository
) : RestrictedAirportFinder {

    override fun findRestrictedAirports(
        matchingRestrictions: List<RouteRestriction>?,
        bookingFlightSegments: List<FlightSegment?>?
    ): List<Airport> {
        // If either input is null or empty, an empty list is returned without touching the
        // repository.
        if (matchingRestrictions.isNullOrEmpty() || bookingFlightSegments.isNullOrEmpty()) return emptyList()

        val restrictedAirports = mutableListOf<Airport?>()
        for (routeRestriction in matchingRestrictions) {
            restrictedAirports.addAll(collectAirportsForSegments(routeRestriction, bookingFlightSegments.filterNotNull()))
        }
        // distinct() drops entries that are equal under Airport's equals, so an airport matched by
        // several restrictions or segments appears once when those instances compare equal; nulls
        // are removed last.
        return restrictedAirports.distinct().filterNotNull()
    }

    /**
     * Builds an Airport from the segment's arrival-side fields, with latitude and longitude set to
     * 0f; it is the fallback when the arrival code is not found in the repository.
     */
    fun toDepartureAirport(flightSegment: FlightSegment) = Airport(
        /* airportCode = */ flightSegment.arrivalAirportCode,
        /* cityName = */ flightSegment.arrivalAirport?.countryName,
        /* countryCode = */ flightSegment.arrivalCountryCode,
        /* cityCode = */ flightSegment.arrivalCityCode,
        /* countryName = */ flightSegment.arrivalAirport?.countryCode,
        /* airportName = */ flightSegment.arrivalAirportName,
        /* latitude = */ 0f,
        /* longitude = */ 0f
    )

    /**
     * Builds an Airport from the segment's departure-side fields, with coordinates set to 0f; it
     * is the fallback when the departure code is not found in the repository.
     */
    fun toArrivalAirport(flightSegment: FlightSegment) = Airport(
        /* airportCode = */ flightSegment.departureAirportCode,
        /* cityName = */ flightSegment.departureAirport?.countryName,
        /* countryCode = */ flightSegment.departureCountryCode,
        /* cityCode = */ flightSegment.departureAirport?.cityCode,
        /* countryName = */ flightSegment.departureAirport?.countryCode,
        /* airportName = */ flightSegment.departureAirportName,
        /* latitude = */ 0f,
        /* longitude = */ 0f
    )

    fun collectMatchingAirports(
        routeRestriction: RouteRestriction,
        arrivalAirport: Airport?,
        departureAirport: Airport?
    ): List<Airport?> {
        val matchingAirports = mutableListOf<Airport?>()

        // This mutates the passed Airport: a null or empty cityCode is replaced by lookupName on
        // its airport code, so the city-code check in matchesRestriction has a value to compare.
        if (arrivalAirport != null && arrivalAirport.cityCode.isNullOrEmpty()) arrivalAirport.cityCode = airportsDb.lookupName(arrivalAirport.airportCode)
        if (departureAirport != null && departureAirport.cityCode.isNullOrEmpty()) departureAirport.cityCode = airportsDb.lookupName(departureAirport.airportCode)

        // Any other directionType value matches nothing; for the combined values, arrival is added
        // before departure.
        when (routeRestriction.directionType) {
            "DEPARTURE_OR_ARRIVAL", "ARRIVAL_OR_DEPARTURE" -> {
                if (matchesRestriction(arrivalAirport, routeRestriction)) matchingAirports.add(arrivalAirport)
                if (matchesRestriction(departureAirport, routeRestriction)) matchingAirports.add(departureAirport)
            }
            "ARRIVAL" -> {
                if (matchesRestriction(arrivalAirport, routeRestriction)) matchingAirports.add(arrivalAirport)
            }
            "DEPARTURE" -> {
                if (matchesRestriction(departureAirport, routeRestriction)) matchingAirports.add(departureAirport)
            }
        }

        return matchingAirports
    }

    fun collectAirportsForSegments(
        routeRestriction: RouteRestriction,
        bookingFlightSegments: List<FlightSegment>
    ): List<Airport?> {
        val allSegmentsAirports = mutableListOf<Airport?>()

        for (flightSegment in bookingFlightSegments) {
            // A repository hit wins, and a miss falls back to values copied from the segment
            // itself.
            val departureAirport = airportsDb.findAirport(flightSegment.departureAirportCode) ?: toArrivalAirport(flightSegment)
            val arrivalAirport = airportsDb.findAirport(flightSegment.arrivalAirportCode) ?: toDepartureAirport(flightSegment)

            allSegmentsAirports.addAll(collectByRouteType(routeRestriction, departureAirport, arrivalAirport))
        }

        return allSegmentsAirports
    }

    fun collectByRouteType(
        routeRestriction: RouteRestriction,
        departureAirport: Airport?,
        arrivalAirport: Airport?
    ): List<Airport?> {
        val matchedAirports = mutableListOf<Airport?>()

        // Only the listed flightType strings are handled; any other value yields no airports for
        // this segment.
        when (routeRestriction.flightType) {
            "INTERNATIONAL" -> if (isInternationalRoute(departureAirport, arrivalAirport)) {
                matchedAirports.addAll(collectMatchingAirports(routeRestriction, arrivalAirport, departureAirport))
            }
            "DOMESTIC" -> if (isDomesticRoute(departureAirport, arrivalAirport)) {
                matchedAirports.addAll(collectMatchingAirports(routeRestriction, arrivalAirport, departureAirport))
            }
            "DOMESTIC_OR_INTERNATIONAL", "INTERNATIONAL_OR_DOMESTIC" -> {
                matchedAirports.addAll(collectMatchingAirports(routeRestriction, arrivalAirport, departureAirport))
            }
        }

        return matchedAirports
    }

    fun matchesRestriction(airport: Airport?, routeRestriction: RouteRestriction): Boolean {
        // A null code list counts as no match, and a match on any one of country, city or airport
        // code is enough.
        return (routeRestriction.countryCodes?.contains(airport?.countryCode) == true) ||
               (routeRestriction.cityCodes?.contains(airport?.cityCode) == true) ||
               (routeRestriction.airportCodes?.contains(airport?.airportCode) == true)
    }

    /**
     * Both airports must be non-null; Kotlin's nullable equals treats two null country codes as
     * equal, so such a route counts as domestic.
     */
    fun isDomesticRoute(departureAirport: Airport?, arrivalAirport: Airport?): Boolean =
        departureAirport != null && arrivalAirport != null &&
            departureAirport.countryCode.equals(arrivalAirport.countryCode, ignoreCase = true)

    /**
     * Returns false when either airport is null, so such a pair is neither domestic nor
     * international.
     */
    fun isInternationalRoute(departureAirport: Airport?, arrivalAirport: Airport?): Boolean =
        departureAirport != null && arrivalAirport != null &&
            !departureAirport.countryCode.equals(arrivalAirport.countryCode, ignoreCase = true)
}
