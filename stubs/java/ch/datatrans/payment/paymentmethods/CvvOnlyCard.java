// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a saved card of which only the CVV is still to be entered.
package ch.datatrans.payment.paymentmethods;

public final class CvvOnlyCard {
    private final PaymentMethodType type;
    private final CardExpiryDate expiryDate;

    public CvvOnlyCard(PaymentMethodType type, CardExpiryDate expiryDate) {
        this.type = type;
        this.expiryDate = expiryDate;
    }

    public PaymentMethodType getType() {
        return type;
    }

    public CardExpiryDate getExpiryDate() {
        return expiryDate;
    }
}
