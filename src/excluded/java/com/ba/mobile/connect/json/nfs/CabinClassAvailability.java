/*
 * Serializable holder pairing a cabin class restriction with its seat count and wait-list code,
 * with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;
import java.math.BigInteger;

public class CabinClassAvailability implements Serializable
{

    protected CabinRestrictionClass cabinClass;
    protected BigInteger seatsAvailable;
    protected String waitListCode;

    public CabinClassAvailability()
    {

    }

}
