/*
 * Serializable flight record that uses location fields instead of airport codes. Its times are
 * held as unparsed text, with no accessors or Date conversion, unlike BasicFlight.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class BasicOpenFlight implements Serializable
{
    protected String carrierCode;
    protected String flightNumber;
    protected String flightNumberSuffix;
    protected String departureLocation;
    protected String departureDateTime;

    protected String arrivalDateTime;
    protected String arrivalLocation;

    public BasicOpenFlight()
    {

    }
}
