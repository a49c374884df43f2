package unnamed

/* Partitions the FlightOptions into groups depending on whether the search was direct,nearby-direct,one-stop or nearby-one-stop */
fun partitionAvailability(
    segmentLocations: SegmentLocations,
    availability: Availability
): GroupedFlightOptions {

    if (segmentLocations.searchOriginIsAirport) { // For airport searches the airports can be nearby searches
        // An option whose first flight code equals the searched origin code counts as
        // same-location. Every other option goes to the nearby group.
        val (directSameLocations, directDifferentLocations) =
            availability.nonConnectingFlightOptions.partition { it.firstFlightCode == segmentLocations.searchOriginCode }

        val (connectingSameLocations, connectingDifferentLocations) =
            availability.connectingFlightOptions.partition { it.firstFlightCode == segmentLocations.searchOriginCode }

        return GroupedFlightOptions(
            citySearch = false, // This is airport search
            directOptions = directSameLocations,
            nearbyDirectOptions = directDifferentLocations,
            connectingOptions = connectingSameLocations,
            nearbyConnectingOptions = connectingDifferentLocations
        )

    } else { //Nearby options can be only from airports for a city search
        // City searches put all options in the plain direct and connecting groups. The nearby
        // groups are not passed.
        return GroupedFlightOptions(
            citySearch = true, // This is city search
            directOptions = availability.nonConnectingFlightOptions,
            connectingOptions = availability.connectingFlightOptions
        )
    }

}
