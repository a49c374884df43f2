package com.ba.mobile.connect.json.nfs.pricequote;

/**
 * Holds two flags: whether immigration details are required and whether next-of-kin details apply.
 */
public class PassengerOptions {

    protected boolean immigrationDetailsRequired;
    protected boolean nextOfKinDetailsApplicable;

}
