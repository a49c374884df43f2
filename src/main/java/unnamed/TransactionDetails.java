/*
 * Immutable holder for a transaction's id, an optional recurring flag and an optional card expiry
 * date; only the id is checked for null at construction.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.CardExpiryDate;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDetails {
    public final CardExpiryDate expiryDate;

    public final Boolean recurring;
    public final String transactionId;

    public TransactionDetails(String transactionId, Boolean recurring, CardExpiryDate expiryDate) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.transactionId = transactionId;
        this.recurring = recurring;
        this.expiryDate = expiryDate;
    }
}
