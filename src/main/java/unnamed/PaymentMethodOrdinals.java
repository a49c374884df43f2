/*
 * Builds, once at class load, a shared table that gives each listed payment method type a number
 * from 1 to 7, indexed by the type's ordinal.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public abstract class PaymentMethodOrdinals {
    public static final int[] $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType;

    // Maps each payment method type's ordinal to its switch case index.
    static {
        // The table is sized by the enum's value count, so every ordinal is in range; types not
        // listed keep 0.
        int[] ordinals = new int[PaymentMethodType.values().length];
        ordinals[PaymentMethodType.PAY_PAL.ordinal()] = 1;
        ordinals[PaymentMethodType.GOOGLE_PAY.ordinal()] = 2;
        ordinals[PaymentMethodType.SAMSUNG_PAY.ordinal()] = 3;
        ordinals[PaymentMethodType.MELRIVEL.ordinal()] = 4;
        ordinals[PaymentMethodType.KLARNA.ordinal()] = 5;
        ordinals[PaymentMethodType.SWISH.ordinal()] = 6;
        ordinals[PaymentMethodType.VIPPS.ordinal()] = 7;
        $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType = ordinals;
    }
}
