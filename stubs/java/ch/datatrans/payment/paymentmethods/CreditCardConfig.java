// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// how the one credit card entry of the method list is labelled.
package ch.datatrans.payment.paymentmethods;

import ch.datatrans.payment.R;

public final class CreditCardConfig {
    public int getLabelRes$lib_release() {
        return R.string.datatrans_sdk_credit_card_title;
    }
}
