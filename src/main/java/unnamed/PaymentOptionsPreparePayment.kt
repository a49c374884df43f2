/*
 * Immutable payment preparation result bundling billing address requirements, saved and available
 * payment methods, billing countries, 3-D Secure settings and merchant identifiers; it satisfies
 * ResultProvider through the overridden importantInformation.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal data class PaymentOptionsPreparePayment(
    override val importantInformation: ImportantInformation2,
    val billingAddressRequirements: Map<AddressField, Boolean>,
    val paymentMethodsDetails: List<PaymentCard2>,
    val paymentMethods: Map<String, SavedPaymentMethod2>,
    val paymentMethodsAvailable: List<PaymentMethodType>,
    val billingCountries: BillingCountries2,
    val customerAuthenticated: Boolean?,
    val paymentControlMethod: String,
    val paymentManagementDataID: String,
    val threeDSecure: CardinalConfig,
    val merchantId: String
) : ResultProvider
