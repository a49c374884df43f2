package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.FareBand;

import java.math.BigDecimal;

/**
 * Pairs a fare band with its fee amount.
 */
public class FeeDetails {

    protected FareBand feeFareBand;
    protected BigDecimal feeAmount;

}
