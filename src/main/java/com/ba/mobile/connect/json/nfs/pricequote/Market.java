package com.ba.mobile.connect.json.nfs.pricequote;

/**
 * Holds a market's description and its identifier.
 */
public class Market {

    protected String marketDescription;
    protected String marketID;

}
