// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a payment method saved under an alias.
package ch.datatrans.payment.paymentmethods;

import android.content.Context;

import java.io.Serializable;

public class SavedPaymentMethod implements Serializable {
    private final PaymentMethodType type;
    private final String alias;

    public SavedPaymentMethod(PaymentMethodType type, String alias) {
        this.type = type;
        this.alias = alias;
    }

    public final PaymentMethodType getType() {
        return type;
    }

    public final String getAlias() {
        return alias;
    }

    public int getLogo(Context context) {
        return type.getLogo$lib_release();
    }

    public String getAccessibilityTitle(Context context) {
        return type.getTitle$lib_release().create(context);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((SavedPaymentMethod) other).type == type
                && alias.equals(((SavedPaymentMethod) other).alias);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + alias.hashCode();
    }
}
