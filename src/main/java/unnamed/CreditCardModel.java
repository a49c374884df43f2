/*
 * Serializable value with final fields holding a card's payment type, expiry date, number and CVV.
 * equals and hashCode cover all four fields, so two models match only when every field matches.
 * toString masks the number and CVV so the value can be printed without showing them.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.CardExpiryDate;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CreditCardModel implements Serializable {
    public final PaymentMethodType paymentMethodType;
    public final CardExpiryDate expiryDate;
    public final String number;
    public final String cvv;

    public CreditCardModel(PaymentMethodType paymentMethodType, CardExpiryDate expiryDate, String number, String cvv) {
        // The number and CVV must be non-null and are checked here; the payment type and expiry
        // date may be null.
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(cvv, "cvv");
        this.paymentMethodType = paymentMethodType;
        this.expiryDate = expiryDate;
        this.number = number;
        this.cvv = cvv;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CreditCardModel)) {
            return false;
        } else {
            CreditCardModel that = (CreditCardModel)other;
            // Payment types are compared by reference, not with equals.
            if (this.paymentMethodType != that.paymentMethodType) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiryDate, that.expiryDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.number, that.number)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cvv, that.cvv);
            }
        }
    }

    @Override
    public int hashCode() {
        int expiryHash = 0;
        // A null type or a null expiry adds 0. The number and CVV need no null check because the
        // constructor rejects null.
        int typeHash = this.paymentMethodType == null ? 0 : this.paymentMethodType.hashCode();
        int result = typeHash * 31;
        CardExpiryDate expiry = this.expiryDate;
        if (expiry != null) {
            expiryHash = expiry.hashCode();
        }

        // This uses a 31-multiplier combination. With both type and expiry null it reduces to
        // number.hashCode() * 31 + cvv.hashCode().
        return ((result + expiryHash) * 31 + this.number.hashCode()) * 31 + this.cvv.hashCode();
    }

    @Override
    public String toString() {
        // The number and CVV are replaced by fixed masks whose length does not depend on the real
        // values.
        StringBuilder builder = (new StringBuilder()).append("CreditCardModel(paymentMethodType=").append(this.paymentMethodType).append(", expiryDate=").append(this.expiryDate).append(", number=").append("****").append(", cvv=");
        return builder.append("***").append(')').toString();
    }
}
