package ch.datatrans.payment.api

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

/**
 * Holds information about successful completed transaction.
 *
 * @property transactionId the transaction ID
 * @property paymentMethodType the type of the payment method
 * @property savedPaymentMethod the saved payment method, if any
 */
public class TransactionSuccess(
    public val transactionId: String,
    public val paymentMethodType: PaymentMethodType,
    public val savedPaymentMethod: SavedPaymentMethod? = null
)
