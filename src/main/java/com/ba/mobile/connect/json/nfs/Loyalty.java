/*
 * Loyalty amount as a BigInteger with its currency; only the amount has a getter.
 */
package com.ba.mobile.connect.json.nfs;

import java.math.BigInteger;

public class Loyalty {

    protected LoyaltyCurrency currency;
    protected BigInteger amount;

    public BigInteger getAmount() {
        return amount;
    }

}
