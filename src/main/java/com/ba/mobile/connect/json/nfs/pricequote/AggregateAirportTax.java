/*
 * Adds a list of per-airport tax amounts to the fields inherited from FareTax.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.List;

public class AggregateAirportTax extends FareTax {

    protected List<AirportTax> airportTax;

}
