/*
 * Immutable value holding one card number, with equality, hash code and string form all based on
 * that number alone.
 */
package unnamed;

public final class PaycardPaymentInfo {
    public final String cardNo;

    public PaycardPaymentInfo(String str) {
        ir2.g(str, "cardno");
        this.cardNo = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaycardPaymentInfo)) {
            return false;
        }
        if (!ir2.b(this.cardNo, ((PaycardPaymentInfo) obj).cardNo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses only cardNo, matching equals, so equal instances always share a hash code.
        return this.cardNo.hashCode();
    }

    @Override
    public final String toString() {
        // For a card number 1234 this yields PaycardPaymentInfo(cardno=1234).
        return ToStringHelper.appendClosing(new StringBuilder("PaycardPaymentInfo(cardno="), this.cardNo, ')');
    }
}
