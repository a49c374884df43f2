/*
 * Represents a card handling surcharge: the category is always CREDIT_CARD_HANDLING_SURCHARGE and
 * the amounts are the given card's per-passenger surcharges.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;

public class Charge
{

    public ChargeCategory chargeCategory;
    protected AmountByPassengerType chargeByPassengerType;

    public Charge(PaymentCard paymentCard)
    {
        chargeCategory =  ChargeCategory.CREDIT_CARD_HANDLING_SURCHARGE;
        this.chargeByPassengerType = new AmountByPassengerType(paymentCard);
    }
}
