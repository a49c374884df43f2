/*
 * Zero-argument lambda that reports whether a TransactionModel still has outstanding work, reading
 * the model's fields again on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingWorkCheck extends Lambda implements Function0 {
    public final TransactionModel owner;

    public PendingWorkCheck(TransactionModel transactionModel) {
        super(0);
        this.owner = transactionModel;
    }

    @Override
    public final Object invoke() {
        TransactionModel transactionModel = this.owner;
        // True if pendingTask or pendingError is set or pendingItems is non-empty; false only when
        // all three are clear.
        return transactionModel.pendingTask != null || transactionModel.pendingError != null || !transactionModel.pendingItems.isEmpty();
    }
}
