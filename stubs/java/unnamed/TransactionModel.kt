// Stand-in for the payment SDK's transaction model (the Datatrans SDK, which no registry serves):
// what a payment carries between the SDK's own screens: who pays, the methods offered and saved,
// and the one chosen.
package unnamed

import android.os.Bundle
import ch.datatrans.payment.paymentmethods.CreditCardConfig
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SamsungPayConfig
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig

class TransactionModel(
    @JvmField val owner: PaymentOwner = PaymentOwner(),
    @JvmField val paymentOptions: PaymentOptions = PaymentOptions(),
    val methodTypes: List<PaymentMethodType> = emptyList(),
    savedPaymentMethods: List<SavedPaymentMethod> = emptyList(),
) {
    /** The merchant's settings, as the wallet screens name them. */
    val paymentOwner: PaymentOwner get() = owner

    var savedPaymentMethods: List<SavedPaymentMethod> = savedPaymentMethods
        private set

    /** The saved method that pays, if one was chosen. */
    @JvmField
    var savedPaymentMethod: SavedPaymentMethod? = null

    /** Whether the saved methods changed (one was removed) during this transaction. */
    @JvmField
    var changed = false

    var rateSettings: RateSettings? = null
    var selectedMethod: PaymentMethodType? = null
    var pendingSelection: PaymentMethodType? = null
    var pairingId: String? = null

    fun isSelectionPending() = pendingSelection != null

    fun remove(method: SavedPaymentMethod) {
        savedPaymentMethods = savedPaymentMethods - method
        if (savedPaymentMethod == method) savedPaymentMethod = null
    }
}

/** The merchant's settings for the wallets. */
class PaymentOwner(
    val googlePayConfig: GooglePayConfig? = null,
    val samsungPayConfig: SamsungPayConfig? = null,
    val filterSavedMethods: Boolean = false,
    val isTesting: Boolean = false,
    val partnerData: Bundle = Bundle(),
)

/** The configurations of the methods offered. */
class PaymentOptions(
    @JvmField val googlePayConfig: GooglePayConfig? = null,
    @JvmField val boncardConfig: BoncardConfig? = null,
    @JvmField val creditCardConfig: CreditCardConfig = CreditCardConfig(),
)

/** The rate shown above the method list. */
class RateSettings(val description: String?)
