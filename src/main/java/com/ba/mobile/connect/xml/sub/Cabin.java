/*
 * Holds a cabin's code and display name from a Cabin element; Simple XML converts the Code text
 * into a CabinCode constant, and either field is null when absent.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Service cabin identification and brand names.
 */
@Root(name = "Cabin", strict = false)
public class Cabin {

    @Element(name = "Code", required = false)
    protected CabinCode code;
    @Element(name = "Name", required = false)
    protected String name;

    public CabinCode getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
