/*
 * Holds a country code and name; only the code has a getter.
 */
package com.ba.mobile.connect.json.nfs;

public class FullCountry
{

    protected String countryCode;
    protected String countryName;

    public FullCountry()
    {

    }

    public String getCountryCode() {

        return countryCode;
    }
}
