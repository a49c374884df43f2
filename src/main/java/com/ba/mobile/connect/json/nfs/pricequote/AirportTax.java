/*
 * Pairs an airport code with a tax amount in local currency.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import java.math.BigDecimal;

public class AirportTax {

    protected String airportCode;
    protected BigDecimal localAmount;

}
