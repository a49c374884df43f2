/*
 * Same transformation as ClearFareQuoteLoading, handing the receiver to
 * AvailabilitySearchUpdates.clearLoading.
 */
package com.ba.mobile.selling.availability.presentation

import unnamed.AvailabilitySearch
import unnamed.AvailabilitySearchUpdates

internal val ClearFareQuoteLoadingRetry: AvailabilitySearch.() -> AvailabilitySearch =
    { AvailabilitySearchUpdates.clearLoading(this) }
