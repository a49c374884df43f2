/*
 * Holds an example billing address as three lines, a country and a postal code, with no accessors.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public class SampleAddress {

    protected String line1;
    protected String line2;
    protected String line3;
    protected String billingCountry;
    protected String postalCode;
}
