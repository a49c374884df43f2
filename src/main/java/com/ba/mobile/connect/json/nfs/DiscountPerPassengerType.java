/*
 * Holds one discount for a passenger type: its id, payment mechanism, currency amount, loyalty
 * amount and an eligible flag that defaults to false.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.xml.sub.AgeCategory;
import com.ba.mobile.connect.xml.sub.CurrencyAmount;

public class DiscountPerPassengerType {

    protected PaymentMechanism paymentMechanism;
    protected String discountId;
    protected AgeCategory passengerType;
    protected CurrencyAmount discountDetails;
    protected Loyalty loyaltyDetails;
    protected boolean eligible;
}
