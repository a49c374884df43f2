/*
 * Suspends a store action until the model's store flow reports completion; the passed store is
 * unused.
 */
package com.ba.mobile.selling.availability.presentation

internal data class AwaitStoreCollector(val model: AvailabilityViewModel) : suspend (StoreContext) -> Unit {
    override suspend fun invoke(store: StoreContext) {
        model.storeFlow().awaitCompletion()
    }
}
