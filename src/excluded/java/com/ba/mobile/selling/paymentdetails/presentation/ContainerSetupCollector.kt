/*
 * Suspending callable that ignores its coroutine scope and only calls model.onContainerCreated
 * once invoked.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import kotlinx.coroutines.CoroutineScope

internal class ContainerSetupCollector(
    private val model: PaymentViewModel
) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
        model.onContainerCreated()
    }
}
