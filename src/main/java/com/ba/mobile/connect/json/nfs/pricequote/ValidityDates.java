/*
 * Holds sell-from, sell-to, travel-from and travel-to dates as XMLGregorianCalendar values.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import javax.xml.datatype.XMLGregorianCalendar;

public class ValidityDates
{

  protected XMLGregorianCalendar sellTo;
  protected XMLGregorianCalendar sellFrom;
  protected XMLGregorianCalendar travelFrom;
  protected XMLGregorianCalendar travelTo;
}
