/*
 * Holds two optional string values read from a ShapeIntegrityConstants XML element; a missing
 * element leaves its field null, and unknown elements are ignored because strict is false.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ShapeIntegrityConstants", strict = false)
public class ShapeIntegrityConstants {

    @Element(name = "CacheTTLVal", required = false)
    protected String cacheTTLVal;

    @Element(name = "UpdateIntervalVal", required = false)
    protected String updateIntervalVal;
}
