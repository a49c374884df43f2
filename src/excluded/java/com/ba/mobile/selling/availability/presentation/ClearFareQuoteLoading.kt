/*
 * Defines an AvailabilitySearch transformation returning AvailabilitySearchUpdates.clearLoading
 * applied to the receiver.
 */
package com.ba.mobile.selling.availability.presentation

import unnamed.AvailabilitySearch
import unnamed.AvailabilitySearchUpdates

internal val ClearFareQuoteLoading: AvailabilitySearch.() -> AvailabilitySearch =
    { AvailabilitySearchUpdates.clearLoading(this) }
