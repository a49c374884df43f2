/*
 * Immutable value that pairs a payment method type with a jr7 match result and is compared, hashed
 * and printed by both fields.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class AugmentedMatch {
    public final PaymentMethodType paymentMethodType;
    public final jr7 matchResult;

    public AugmentedMatch(PaymentMethodType paymentMethodType, jr7 matchResult) {
        ir2.g(paymentMethodType, "paymentMethodType");
        ir2.g(matchResult, "matchResult");
        this.paymentMethodType = paymentMethodType;
        this.matchResult = matchResult;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AugmentedMatch)) {
            return false;
        } else {
            AugmentedMatch match = (AugmentedMatch) other;
            // The type is compared by reference with !=, while the match result is compared
            // through ir2.b.
            if (this.paymentMethodType != match.paymentMethodType) {
                return false;
            } else if (!ir2.b(this.matchResult, match.matchResult)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals: the type hash times 31, plus the match result hash.
        int result = this.paymentMethodType.hashCode() * 31;
        return result + this.matchResult.hashCode();
    }

    @Override
    public String toString() {
        // Prints as AugmentedMatch(paymentMethodType=..., matchResult=...) using each field's own
        // toString.
        return "AugmentedMatch(paymentMethodType=" + this.paymentMethodType + ", matchResult=" + this.matchResult + ')';
    }
}
