package com.ba.mobile.connect.json.nfs.pricequote;

/**
 * Holds whether free seating is allowed and a number of days, kept as text.
 */
public class FreeSeating {

    protected boolean allowed;
    protected String numberOfDays;

}
