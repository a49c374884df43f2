package com.ba.mobile.connect.json.nfs;

/**
 * Country and city code of the selling location. This class has no accessors for them.
 */
public class PointOfSale {

    /**
     * Location's country code
     */
    protected String posCountryCode;

    /**
     * Location's city code
     */
    protected String posCityCode;

}
