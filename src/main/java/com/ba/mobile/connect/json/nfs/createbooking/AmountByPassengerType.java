/*
 * Holds an amount per passenger type, either copied from a payment card's four surcharges or given
 * directly as adult, child and infant amounts.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;

import java.math.BigDecimal;

public class AmountByPassengerType
{

    protected BigDecimal adultAmount;
    protected BigDecimal childAmount;
    protected BigDecimal infantAmount;
    protected BigDecimal youngAdultAmount;

    public AmountByPassengerType(PaymentCard paymentCard)
    {
        adultAmount = paymentCard.getSurchargeForAdults();
        childAmount = paymentCard.getSurchargeForChildren();
        infantAmount = paymentCard.getSurchargeForInfants();
        youngAdultAmount = paymentCard.getSurchargeForYoungAdults();
    }

    /**
     * Used for admin fees, which come as three amounts; this constructor takes no young-adult
     * amount.
     */
    public AmountByPassengerType(BigDecimal adultAmount, BigDecimal childAmount, BigDecimal infantAmount)
    {
        this.adultAmount = adultAmount;
        this.childAmount = childAmount;
        this.infantAmount = infantAmount;
    }
}
