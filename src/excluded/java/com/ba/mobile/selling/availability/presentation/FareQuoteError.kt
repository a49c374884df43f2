/*
 * Applies ClearFareQuoteLoading to the view model's searchState through its update call.
 */
package com.ba.mobile.selling.availability.presentation

internal fun fareQuoteError(availabilityViewModel: AvailabilityViewModel) {
    availabilityViewModel.searchState
        .update(ClearFareQuoteLoading)
}
