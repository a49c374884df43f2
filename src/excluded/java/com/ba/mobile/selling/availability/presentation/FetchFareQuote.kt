/*
 * Suspends the caller until the view model's fareQuoteLoader load call returns.
 */
package com.ba.mobile.selling.availability.presentation

suspend fun fetchFareQuote(availabilityViewModel: AvailabilityViewModel) {
    availabilityViewModel.fareQuoteLoader.load()
}
