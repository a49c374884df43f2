/*
 * Binds a PaymentViewModel and one AdditionalInfo so callers can run reduceAdditionalInfo on any
 * container scope as a suspending call.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.AdditionalInfo
import unnamed.ContainerScope
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect

/**
 * Holds no state beyond its two constructor values, so invocations differ only by the scope passed
 * in.
 */
internal class PaymentDetailsCollector(
    private val model: PaymentViewModel,
    private val additionalInfo: AdditionalInfo
) {

    /**
     * The AdditionalInfo fixed at construction is reused for every reduceAdditionalInfo call.
     */
    suspend operator fun invoke(scope: ContainerScope<PaymentsUIState, PaymentsSideEffect>) =
        model.reduceAdditionalInfo(scope, additionalInfo)
}
