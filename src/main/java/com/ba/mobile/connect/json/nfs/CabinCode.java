/*
 * Cabin codes whose value and fromValue both use the constant name. fromValue("J") returns J, "j"
 * throws IllegalArgumentException and null throws NullPointerException.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public enum CabinCode implements Serializable {

    R,

    F,

    C,

    J,

    W,

    M,

    T,

    P,

    U,

    Y,

    S,

    X;

    public String value()
    {

        return name();
    }

    public static CabinCode fromValue(String v) {

        return valueOf(v);
    }

}
