/*
 * Immutable pair of a transaction ID and an enabled flag; Kotlin's null check in the constructor
 * throws on a null ID.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionIdentifier {
    public final String transactionId;
    public final boolean enabled;

    public TransactionIdentifier(String transactionId, boolean enabled) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.enabled = enabled;
        this.transactionId = transactionId;
    }
}
