/*
 * Lower and upper tax bounds held as two doubles.
 */
package com.ba.mobile.connect.json.nfs.availability;

public class TaxRange {
    public double maxTax;
    public double minTax;
}
