/*
 * Carries a gate number and gate status as raw strings, each null when its element is absent.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DepartureGateInformation", strict = false)
@SuppressWarnings("ALL")
public class DepartureGateInformation {

    @Element(name = "GateNumber", required = false)
    public String gateNumber;
    @Element(name = "GateStatus", required = false)
    public String gateStatus;

}
