/*
 * Re-runs the current availability search for a new date and writes the result into the search
 * store. The journey type in the stored state picks the path. The outbound path only swaps the
 * first segment's date. The inbound path must also find the already selected outbound flight and
 * cabin in the new results and load the next segment through that cabin's link. Service errors are
 * logged and mapped to ChangeSearchResult values, and for inbound changes the matched cabin's
 * price is compared with the old one.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.LocalDate
import kotlin.math.ceil
import kotlin.math.floor

class ChangeSearchDate(
        private val availabilityRepository: AvailabilityApi,
        private val currencyFormatter: CurrencyFormatter,
        private val availabilityStateRepository: AvailabilitySearchStore,
        private val logger: Logger2
) {

    suspend fun changeSearchDate(
            newDate: LocalDate
    ): ChangeSearchResult {
        val state = availabilityStateRepository.currentState()

        // Journey types other than the three listed throw IllegalStateException.
        return when (state.journeyType()) {
            JourneyType.ONE_WAY_OUTBOUND,
            JourneyType.RETURN_OUTBOUND -> changeOutboundDate(state, newDate)
            JourneyType.RETURN_INBOUND -> changeInboundDate(state, newDate)
            else -> throw IllegalStateException("Can only change outbound or inbound segment dates")
        }
    }

    private suspend fun changeOutboundDate(
            state: AvailabilitySearchState,
            date: LocalDate
    ): ChangeSearchResult {
        val searchRequest = state.searchParams.withFirstSegmentDate(date)

        val availability = try {
            availabilityRepository.searchAvailability(searchRequest)
        } catch (e: ServiceErrorException) {
            logger.e(e)
            return mapError(e)
        }

        // Assumes the outbound segment is Loaded; any other variant makes this cast throw.
        val outbound = state.outboundSegment() as AvailabilitySegmentData.Loaded
        availabilityStateRepository.update {
            it.updateOutboundAvailability(
                    segmentState = outbound.copy(
                            availability = availability
                    ),
                    outboundAvailabilityRequest = searchRequest
            )
        }

        // The outbound path reports Unchanged on every success, with no price comparison.
        return ChangeSearchResult.Unchanged
    }

    private suspend fun changeInboundDate(
            state: AvailabilitySearchState,
            date: LocalDate
    ): ChangeSearchResult {
        // Captures the state read before any update, so invoking it later puts that snapshot back
        // in the store.
        val revertStateAction = { availabilityStateRepository.update { state } }

        val searchRequest = state.searchParams.withLastSegmentDate(date)

        val availability = try {
            availabilityRepository.searchAvailability(searchRequest)
        } catch (e: ServiceErrorException) {
            logger.e(e)
            return mapError(e)
        }

        // Requires at least one selected flight; first() throws on an empty list.
        val selectedFlight = state.selectedFlights.first()
        val outboundSelection = selectedFlight.option
        val outboundCabin = selectedFlight.cabin

        val newOutboundOption = findMatchingOutboundOption(outboundSelection, availability)
                ?: return ChangeSearchResult.NoOp //<-- No matching flight for new search date
        val newCabin = findMatchingCabin(outboundCabin, newOutboundOption)
                ?: return ChangeSearchResult.NoOp //<-- No matching cabin for new search date

        val selectedCabin = try {
            // Throws a NullPointerException when the matched cabin has no next segment link.
            availabilityRepository.searchAvailabilityAt(
                    params = searchRequest,
                    url = newCabin.nextFlightSegmentLink!!
            )
        } catch (e: ServiceErrorException) {
            logger.e(e)
            return mapError(e)
        }

        availabilityStateRepository.update {
            it.updateAvailability(searchRequest, availability, selectedCabin, newOutboundOption, newCabin)
        }

        val oldPrice = outboundCabin.lowestSegmentPrice
        val newPrice = newCabin.lowestSegmentPrice

        // Price differences of 1 or less count as no change.
        return when {
            // Example: an old price of 100 and a new price of 101.5 give 100.5 > 100, so
            // PriceIncrease shows ceil(101.5) = 102, the new price rather than the difference. A
            // new price of 98.2 is below 99, so AmountSaved shows floor(1.8) = 1.
            newPrice - 1 > oldPrice ->
                //New price is greater than old price.
                ChangeSearchResult.PriceIncrease(currencyFormatter.formatCurrency(ceil(newPrice), newCabin.currency, false), revertStateAction)
            newPrice < (oldPrice - 1) ->
                //New price is less than old price.
                ChangeSearchResult.AmountSaved(currencyFormatter.formatCurrency(floor(oldPrice - newPrice), newCabin.currency, false))
            else ->
                //No price change.
                ChangeSearchResult.Unchanged
        }
    }

    /**
     * A cabin matches when both product name and cabin name are equal; the first hit wins, and
     * null means none.
     */
    internal fun findMatchingCabin(currentOutboundCabin: AvailableCabin, newOutboundOption: FlightOption) =
            newOutboundOption.availableCabins.firstOrNull { currentOutboundCabin.productName == it.productName && currentOutboundCabin.cabinName == it.cabinName }

    /**
     * Matches on the first leg only, using the marketing flight number and carrier code through
     * equalCodes plus exact overall departure and arrival times; the first hit wins.
     */
    internal fun findMatchingOutboundOption(currentOutboundOption: FlightOption, availability: Availability) =
            availability.segments.firstOrNull {
                FlightNumber.equalCodes(currentOutboundOption.flightLegInfo.first().marketingFlightNumber.code, it.flightLegInfo.first().marketingFlightNumber.code)
                        && CarrierCode.equalCodes(currentOutboundOption.flightLegInfo.first().marketingCarrierCode.code, it.flightLegInfo.first().marketingCarrierCode.code)
                        && currentOutboundOption.overallDepartureTime == it.overallDepartureTime
                        && currentOutboundOption.overallArrivalTime == it.overallArrivalTime
            }

    internal fun mapError(error: ServiceErrorException): ChangeSearchResult {
        return when {
            error.isPaa9007() -> ChangeSearchResult.NetworkError
            error.isPaa9021() -> ChangeSearchResult.TimeoutError
            error.isPaa9022() -> ChangeSearchResult.ServerError
            // PAA1005 and any unrecognised error both map to UnknownError.
            error.isPaa1005() -> ChangeSearchResult.UnknownError
            else -> ChangeSearchResult.UnknownError
        }
    }

    sealed class ChangeSearchResult {
        object UnknownError : ChangeSearchResult()

        object TimeoutError : ChangeSearchResult()
        object NetworkError : ChangeSearchResult()

        object ServerError : ChangeSearchResult()
        /**
         * Carries the formatted new price and the revert action, so the caller can restore the
         * earlier state.
         */
        class PriceIncrease(val newPrice: String, val revertStateAction: () -> Unit) : ChangeSearchResult()
        object Unchanged : ChangeSearchResult()
        class AmountSaved(val amountSaved: String) : ChangeSearchResult()
        object NoOp : ChangeSearchResult()
    }
}
