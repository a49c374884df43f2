/*
 * Holds a country code and name from optional CountryCode and CountryName elements, each null when
 * absent; no accessors are declared.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Country names and identification.
 */
@Root(name="FullCountry", strict=false)
public class FullCountry {

    @Element(name="CountryCode", required=false)
    protected String countryCode;
    @Element(name="CountryName", required=false)
    protected String countryName;
}
