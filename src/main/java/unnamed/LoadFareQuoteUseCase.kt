/*
 * Fetches a fare quote for the flights selected in the current availability search state, after
 * submitting those flights as completed segments. It converts the response and stores the same
 * price quote in both the selling facade and the payment parameters repository. All inputs come
 * from the state snapshot taken at the start.
 */
package unnamed

class LoadFareQuoteUseCase(
    val stateRepo: AvailabilitySearchStore,
    val flightSellingManagerFacade: FareQuoteContract,
    val paymentParametersRepository: PriceQuoteState,
    val flightSellingAvailabilityManagerFacade: FlightSellingAvailabilityManagerFacade,
    val fareQuoteV2Repository: PriceQuoteV2Repository
) {
    suspend fun loadFareQuote() {
        val state = stateRepo.currentState()
        // unzip returns two lists in the order of selectedFlights, so index i in each list belongs
        // to the same flight.
        val (optionIds, cabinIds) = state.selectedFlights.map { it.option to it.cabin }.unzip()

        flightSellingAvailabilityManagerFacade.submitCompletedSegments(state.selectedFlights)
        val priceQuoteV2Response = fareQuoteV2Repository.fetchPriceQuote(
            state.searchParams,
            optionIds,
            cabinIds,
            paymentParametersRepository.currency,
            flightSellingAvailabilityManagerFacade.getTransactionIdKey()
        )

        AppLogger.logger.log("Received Price Quote: %s", priceQuoteV2Response.toString())

        val priceQuote = priceQuoteV2Response.toPriceQuote(state.selectedFlights)
        flightSellingManagerFacade.setPriceQuoteResponse(priceQuote)
        paymentParametersRepository.priceQuoteResponse = priceQuote
    }
}
