/*
 * Pairs a passenger type label with a count; GetBrandAttributesRequest creates one per type, zero
 * counts included.
 */
package com.ba.mobile.connect.json.nfs.brandattributes;

public class PassengerTypeBreakdown
{
    private int count;
    private String passengerType;


    public PassengerTypeBreakdown(String passengerType, int count)
    {
        this.count = count;
        this.passengerType = passengerType;
    }
}
