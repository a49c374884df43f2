package com.ba.mobile.connect.json.nfs.pricequote;

/**
 * Holds the origin and destination city codes and the marketing and operating carrier codes. Only
 * the two city codes have getters.
 */
public class FareFlight {

    protected String originCityCode;
    protected String destinationCityCode;
    protected String marketingCarrierCode;
    protected String operatingCarrierCode;

    public String getOriginCityCode() {
        return originCityCode;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }
}
