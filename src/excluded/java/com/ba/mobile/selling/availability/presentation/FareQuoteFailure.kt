/*
 * Same body as fareQuoteError: applies ClearFareQuoteLoading to the view model's searchState.
 */
package com.ba.mobile.selling.availability.presentation

internal fun fareQuoteFailure(availabilityViewModel: AvailabilityViewModel) {
    availabilityViewModel.searchState
        .update(ClearFareQuoteLoading)
}
