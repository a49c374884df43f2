/*
 * One country, as a code and a display name, read-only.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public class CountryDetail {

    protected String countryCode;
    protected String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
