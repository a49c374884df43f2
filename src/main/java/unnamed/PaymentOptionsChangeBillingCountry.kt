/*
 * Bundles billing address requirements, card details, saved methods by string key and available
 * method types with the important information ResultProvider requires.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.PaymentMethodType

data class PaymentOptionsChangeBillingCountry(
    override val importantInformation: ImportantInformation2,
    val billingAddressRequirements: Map<AddressField, Boolean>,
    val paymentMethodsDetails: List<PaymentCard2>,
    val paymentMethods: Map<String, SavedPaymentMethod2>,
    val paymentMethodsAvailable: List<PaymentMethodType>
) : ResultProvider
