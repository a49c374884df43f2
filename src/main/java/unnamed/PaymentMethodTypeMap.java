/*
 * Maps each PaymentMethodType ordinal to a small case number, filled once when the class loads.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

// Ordinal lookup table used by switch statements over PaymentMethodType
public abstract class PaymentMethodTypeMap {
    public static final int[] $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType;

    static {
        // Sized to the enum so every ordinal has a slot; the five listed types get 1 to 5, and
        // types not listed keep the default 0.
        int[] switchMap = new int[PaymentMethodType.values().length];
        switchMap[PaymentMethodType.CEMBRA_PAY.ordinal()] = 1;
        switchMap[PaymentMethodType.SWISS_BILLING.ordinal()] = 2;
        switchMap[PaymentMethodType.SWISS_PASS.ordinal()] = 3;
        switchMap[PaymentMethodType.POWERPAY.ordinal()] = 4;
        switchMap[PaymentMethodType.PAYCARD.ordinal()] = 5;
        $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType = switchMap;
    }
}
