package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope
import unnamed.SummaryType

/**
 * Summary content loader.
 * Loads summary content based on the provided summary type.
 *
 * @param summaryType Type of summary to load
 */
internal class SummaryStateLoader(
    private val model: PaymentViewModel,
    private val summaryType: SummaryType
) {
    /**
     * The type is fixed at construction, so each instance always loads the same kind of summary
     * into whatever container it gets.
     */
    suspend operator fun invoke(container: ContainerScope<PaymentsUIState, PaymentsSideEffect>) {
        model.loadSummary(container, summaryType)
    }
}
