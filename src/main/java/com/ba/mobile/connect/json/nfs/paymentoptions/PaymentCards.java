/*
 * Lists the accepted card schemes and flags whether card payment collects a billing address. The
 * list is created empty on first read, so getPaymentCard never returns null.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import java.util.ArrayList;
import java.util.List;

public class PaymentCards {

    protected boolean collectBillingAddress;
    protected List<PaymentCard> paymentCard;

    public List<PaymentCard> getPaymentCard() {
        if (paymentCard == null) {
            paymentCard = new ArrayList<>();
        }
        return paymentCard;
    }
}
