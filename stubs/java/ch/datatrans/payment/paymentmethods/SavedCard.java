// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a saved credit card.
package ch.datatrans.payment.paymentmethods;

public class SavedCard extends SavedPaymentMethod {
    public SavedCard(PaymentMethodType type, String alias) {
        super(type, alias);
    }
}
