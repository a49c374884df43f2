package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.farequotev2.data.network.request.PriceQuoteV2Request

/**
 * Offer link and cabin restriction come from the last cabin, whose link must be non-null. Option i
 * pairs with cabins[i]; only the first gets true.
 */
fun buildPriceQuoteRequest(
    searchParams: AvailabilitySearchParams,
    options: List<FlightOption>,
    cabins: List<AvailableCabin>,
    countryCode: String
) = PriceQuoteV2Request(
    offerlink = cabins.last().flightOfferLink!!,
    residency = countryCode,
    cabinRestriction = cabins.last().toCabinRestrictionRequest(searchParams.ticketFlexibility),
    passengers = searchParams.passengerMix.toPassengerCountRequest(),
    localization = LocaleResolver.resolveLocale(),
    selectedFlights = options.mapIndexed { index, option ->
        option.toSelectedFlightDetailRequest(
            index == 0,
            cabins[index]
        )
    },
    null
)
