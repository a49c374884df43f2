/*
 * Stateless function mapping each availability response to its updateState result.
 */
package com.ba.mobile.selling.availability.presentation

internal data object UpdateStateAction : (AvailabilityResponse) -> AvailabilityResponse {
    override fun invoke(data: AvailabilityResponse): AvailabilityResponse {
        return data.updateState()
    }
}
