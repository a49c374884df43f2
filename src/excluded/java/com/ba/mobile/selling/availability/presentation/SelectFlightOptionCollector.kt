/*
 * Sends a return-flight effect for one flight option and resumes the held continuation from the
 * effect's callback, so a suspended caller continues.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityEffect.ReturnFlightEffect
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal data class SelectFlightOptionCollector(val flight: FlightOption,val resume: Continuation<Unit>):suspend (StoreContext) -> Unit {
    override suspend fun invoke(store: StoreContext) {
        store.sendEffect(
            ReturnFlightEffect(flight) {
                // Runs only when the effect invokes this callback, not when the effect is sent.
                resume.resume(Unit)
            }
        )
    }
}
