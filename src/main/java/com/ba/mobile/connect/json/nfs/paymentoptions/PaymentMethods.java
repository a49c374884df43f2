/*
 * Groups the offered payment methods into cards, pay in person and one more group; only the card
 * group is exposed.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public class PaymentMethods {

    protected PaymentCards paymentCards;
    protected PayInPerson payInPerson;
    protected PayPal payPal;

    public PaymentCards getPaymentCards() {
        return this.paymentCards;
    }
}
