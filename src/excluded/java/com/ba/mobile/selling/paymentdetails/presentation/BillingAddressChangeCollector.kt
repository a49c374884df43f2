/*
 * Records the change-address analytics event for the payment details page, then asks the view
 * model to open the billing address section in edit mode, passing the collector through unchanged.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.AnalyticsEvent
import unnamed.AnalyticsPage
import unnamed.PaymentSection
import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.SectionMode
import unnamed.sc6

suspend fun BillingAddressChangeCollector(
    viewModel: PaymentViewModel,
    collector: sc6<PaymentState, PaymentSideEffect>,
) {
    viewModel.analytics.trackEvent(AnalyticsPage.PAYMENT_DETAILS, AnalyticsEvent.PAYMENT_DETAILS_CHANGE_ADDRESS)

    viewModel.openSection(
        collector = collector,
        section = PaymentSection.BILLING_ADDRESS,
        mode = SectionMode.Edit
    )
}
