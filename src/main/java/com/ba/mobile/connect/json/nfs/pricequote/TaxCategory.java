package com.ba.mobile.connect.json.nfs.pricequote;

/**
 * Tax kinds whose string form is the constant name; fromValue throws for unknown text.
 */
public enum TaxCategory
{

  FEE,
  SURCHARGE,
  TAX;

  public String value()
  {
    return name();
  }

  public static TaxCategory fromValue(String v)
  {
    return valueOf(v);
  }

}
