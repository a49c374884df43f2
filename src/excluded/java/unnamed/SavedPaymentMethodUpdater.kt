/*
 * Updates the stored entry for one saved payment method when invoked: it removes the entry when
 * the request carries a deletion, otherwise it bumps the entry's use count and last-used date and
 * writes it back.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

import com.google.gson.Gson

import java.util.Calendar

class SavedPaymentMethodUpdater(
    private val request: PaymentRequest?,
    private val store: PaymentSessionModel,
    private val savedPaymentMethod: SavedPaymentMethod) {

    suspend operator fun invoke() {
        // A null request counts as no deletion, so it falls through to the usage update.
        if (request?.deletion != null) {
            //Delete saved payment method
            val paymentStore = store.savedPaymentStore
            paymentStore.storage.remove(SavedPaymentStore.keyFor(savedPaymentMethod.alias), true)
        } else {
            // Count this use and record its date.
            val paymentStore = store.savedPaymentStore
            val alias = savedPaymentMethod.alias
            // The updated usage is stored as JSON under the same keyFor key, replacing the old
            // entry.
            val data = paymentStore.readUsage(alias)
            val format = paymentStore.dateFormatter.format(Calendar.getInstance().time)
            data.lastUsed = format
            data.useCount++
            paymentStore.storage.put(SavedPaymentStore.keyFor(alias), Gson().toJson(data), true)
        }
    }
}
