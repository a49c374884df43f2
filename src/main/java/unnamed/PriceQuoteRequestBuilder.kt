/*
 * Builds a price quote request from search parameters, flight options and their matching cabins.
 */
package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.farequotev2.data.network.request.PriceQuoteV2Request
import com.ba.mobile.common.model.shared.CountryCode

/**
 * Each option is paired with the cabin at the same index, so cabins needs at least as many entries
 * as options. An empty cabins list, or a null offer link on the last cabin, throws. Only the
 * option at index 0 passes true.
 */
internal fun buildPriceQuoteRequest(
    searchParams: AvailabilitySearchParams,
    options: List<FlightOption>,
    cabins: List<AvailableCabin>,
    countryCode: String
) = PriceQuoteV2Request(
    flightOfferLink = cabins.last().flightOfferLink!!,
    countryOfResidence = CountryCode(countryCode),
    originalCabinRestriction = cabins.last().toCabinRestrictionRequest(searchParams.ticketFlexibility),
    passengerCount = searchParams.passengerMix.toPassengerCountRequest(),
    languageCode = LocaleResolver.resolveLocale(),
    selectedFlightDetails = options.mapIndexed { index, option ->
        option.toSelectedFlightDetailRequest(
            index == 0,
            cabins[index]
        )
    }
)
