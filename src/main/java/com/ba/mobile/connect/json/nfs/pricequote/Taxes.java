/*
 * Groups the aggregate airport tax and the fare tax, with read access to each.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

public class Taxes
{

  protected AggregateAirportTax aggregateAirportTax;
  protected FareTax fareTax;

  public AggregateAirportTax getAggregateAirportTax()
  {
    return aggregateAirportTax;
  }

  public FareTax getFareTax()
  {
    return fareTax;
  }

}
