/*
 * Immutable value holding a transaction ID and whether twoFA is required, with equality based on
 * both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TwoFAResult {
    public final String transactionId;
    public final boolean twoFARequired;

    public TwoFAResult(String transactionId, boolean twoFARequired) {
        // A null ID is rejected here with an exception, so hashCode can call
        // transactionId.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.transactionId = transactionId;
        this.twoFARequired = twoFARequired;
    }

    @Override
    public final String toString() {
        return "TwoFAResult(transactionId=" + this.transactionId + ", twoFARequired=" + this.twoFARequired + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TwoFAResult)) {
            return false;
        }
        TwoFAResult result = (TwoFAResult) other;
        if (!Intrinsics.areEqual(this.transactionId, result.transactionId)) {
            return false;
        }
        return this.twoFARequired == result.twoFARequired;
    }

    @Override
    public final int hashCode() {
        // Example: a true flag adds 1 to 31 times the ID's hash, so two results that differ only
        // in the flag hash one apart.
        return (this.transactionId.hashCode() * 31) + (this.twoFARequired ? 1 : 0);
    }
}
