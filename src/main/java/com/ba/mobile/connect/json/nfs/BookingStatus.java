/*
 * Holds a booking status code and its description text, with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

public class BookingStatus
{

    protected String statusCode;
    protected String statusDescription;

    public BookingStatus()
    {

    }
}
