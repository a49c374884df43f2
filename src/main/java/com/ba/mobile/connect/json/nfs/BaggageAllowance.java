/*
 * Serializable baggage allowance made of a BigInteger amount and a units enum.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;
import java.math.BigInteger;

public class BaggageAllowance implements Serializable {

    protected BigInteger amount;

    protected BaggageUnits units;
}
