// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// card details the app hands to the SDK.
package ch.datatrans.payment.paymentmethods;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Card {
    private final PaymentMethodType type;
    private final String number;
    private final CardExpiryDate expiryDate;
    private final String cvv;
    private final String cardholder;

    public Card(PaymentMethodType type, String number, CardExpiryDate expiryDate, String cvv, String cardholder) {
        this.type = type;
        this.number = number;
        this.expiryDate = expiryDate;
        this.cvv = cvv;
        this.cardholder = cardholder;
    }

    /** The callers' form with the cardholder left out (bit 16 of defaults). */
    public Card(PaymentMethodType type, String number, CardExpiryDate expiryDate, String cvv, String cardholder,
            int defaults, DefaultConstructorMarker marker) {
        this(type, number, expiryDate, cvv, (defaults & 16) != 0 ? null : cardholder);
    }

    public String getNumber() {
        return number;
    }

    public CardExpiryDate getExpiryDate() {
        return expiryDate;
    }
}
