/*
 * Invoking it first logs the payment-details change-address analytics event, then navigates the
 * container to the billing address step with no navigation arguments.
 */
package unnamed

class CreateBillingAddressSummaryCollector(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.getPaymentAnalytics().trackEvent(AppSection.PAYMENT_DETAILS, AnalyticsKey.PAYMENT_DETAILS_CHANGE_ADDRESS)
        // The trailing flag keeps its default value
        viewModel.navigateToStep(container, BookingStep.BILLING_ADDRESS, NavArgs2.NoArgs)
    }
}
