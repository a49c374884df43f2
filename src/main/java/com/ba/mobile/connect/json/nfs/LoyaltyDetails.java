/*
 * Loyalty amount text whose currency defaults to AVIOS.
 */
package com.ba.mobile.connect.json.nfs;

public class LoyaltyDetails {

    String amount;
    LoyaltyCurrency currency = LoyaltyCurrency.AVIOS;

   public LoyaltyDetails(String amount) {
        this.amount = amount;
    }
}
