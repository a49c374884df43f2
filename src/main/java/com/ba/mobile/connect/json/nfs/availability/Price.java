/*
 * Fare and tax held as separate double amounts, not summed here.
 */
package com.ba.mobile.connect.json.nfs.availability;

public class Price {
    public double fare;
    public double tax;
}
