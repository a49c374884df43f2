/*
 * Builds a one-argument function that takes an ElementBuilder as its receiver, appends two named
 * elements drawn from the stored TransactionData, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransactionElementInitializer extends Lambda implements Function1 {
    public final TransactionData transaction;

    public TransactionElementInitializer(TransactionData transaction) {
        super(1);
        this.transaction = transaction;
    }

    public final Object invoke(Object obj) {
        // The single argument is cast directly, so passing anything other than an ElementBuilder
        // throws ClassCastException.
        ElementBuilder elementBuilder = (ElementBuilder) obj;
        Intrinsics.g(elementBuilder, "$this$element");
        // Adds two fixed-name elements in this order: ACS first, then uppTransactionId with the
        // transaction id.
        ElementBuilder.addElement(elementBuilder, "ACS", "Datatrans", 12);
        ElementBuilder.addElement(elementBuilder, "uppTransactionId", this.transaction.transactionId, 12);
        return Unit.INSTANCE;
    }
}
