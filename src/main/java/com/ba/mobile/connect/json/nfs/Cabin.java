/*
 * Serializable cabin with a CabinCode and a display name, both read-only here and null until
 * assigned.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class Cabin implements Serializable
{

    protected CabinCode code;
    protected String name;

    public Cabin() {

    }

    public CabinCode getCode() {

        return code;
    }

    public String getName() {

        return name;
    }

}
