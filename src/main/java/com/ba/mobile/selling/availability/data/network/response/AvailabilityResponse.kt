/*
 * Turns a parsed availability response into an Availability result. buildResult splits the flight
 * options into direct and connecting lists. Each list then passes through
 * groupByDepartureLocation, buildDepartureGroups and buildDepartureGroup and becomes a list of
 * per-airport wrappers. Currency and tax inclusion come from the first option, and the text
 * service supplies the tax labels.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Availability
import unnamed.AvailabilityTextService
import unnamed.FlightOptionWrapper

data class AvailabilityResponse(
    @SerializedName("flightOption") private val options: List<FlightOptionResponse>,
    @SerializedName("calendar") private val calendar: CalendarResponse,
    @SerializedName("supplementaryInformation") private val _supplementaryInformation: List<SupplementaryInformationResponse>?,
) {
    /**
     * A missing supplementaryInformation array reads as an empty list, so callers need no null
     * check.
     */
    val supplementaryInformation: List<SupplementaryInformationResponse>
        get() = _supplementaryInformation ?: emptyList()

    fun buildResult(service: AvailabilityTextService): Availability {
        val includesConnectionsOptions = mutableListOf<FlightOptionResponse>()
        val onlyActualFlightsOptions = mutableListOf<FlightOptionResponse>()

        for (option in options) {
            // An option counts as connecting if any of its events is a ConnectionResponse. An
            // option with no events stays direct.
            val isConnection = option.events.any { event -> event is ConnectionResponse }

            if (isConnection) {
                includesConnectionsOptions.add(option)
            } else {
                onlyActualFlightsOptions.add(option)
            }
        }

        // The first cabin of the first option sets the currency for every calendar entry and the
        // tax flag for all three labels. An empty options or cabins list makes first() throw
        // NoSuchElementException.
        val currency = options.first().cabins.first().price.currency
        val taxesIncluded = options.first().cabins.first().isTaxInclusive

        return Availability(
            calendarEntries = calendar.entries.map { it.toDomain(currency) },
            nonConnectingFlightOptions = buildDepartureGroups(onlyActualFlightsOptions, service),
            connectingFlightOptions = buildDepartureGroups(includesConnectionsOptions, service),
            isTaxInclusive = service.getTaxLabel(taxesIncluded),
            supplementaryInformation = supplementaryInformation.mapNotNull {
                // Entries whose conversion returns null are dropped.
                it.toInformationMessage(service)
            },
            legalDisclaimerCollapsedMessage = service.getTaxSuffix(taxesIncluded),
            legalDisclaimerExpandedMessage = service.getTaxInclusiveLabel(taxesIncluded)
        )
    }

    fun buildDepartureGroups(
        flightOptions: List<FlightOptionResponse>,
        service: AvailabilityTextService,
    ): List<FlightOptionWrapper> {
        // Builds one wrapper per map entry, in groupBy's first-appearance order of the time-sorted
        // list.
        return groupByDepartureLocation(flightOptions).map { (airport, options) ->
            buildDepartureGroup(service, airport, options)
        }
    }

    fun buildDepartureGroup(
        service: AvailabilityTextService,
        airport: String,
        options: List<FlightOptionResponse>,
    ): FlightOptionWrapper {
        return FlightOptionWrapper(airport, options.map { it.toDomain(service) })
    }

    // Sorts by the first segment's departure time, then groups by its departure location
    fun groupByDepartureLocation(flightOptions: List<FlightOptionResponse>): Map<String, List<FlightOptionResponse>> =
        flightOptions.sortedBy { (it.events[0] as FlightSegmentResponse).departureDateTime }
            .groupBy { (it.events[0] as FlightSegmentResponse).departureLocation.displayName }.mapValues { (_, options) ->
                options
            }
}
