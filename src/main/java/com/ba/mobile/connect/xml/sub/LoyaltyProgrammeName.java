/*
 * Binds a LoyaltyProgrammeName XML element to two optional strings; strict=false lets the Simple
 * XML framework skip unknown children, and absent children leave the fields null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "LoyaltyProgrammeName", strict = false)
public class LoyaltyProgrammeName {

    @Element(name = "OneworldEnrolmentProgramme", required = false)
    public String oneworldEnrolmentProgramme;

    @Element(name = "OtherAirlineEnrolmentProgramme", required = false)
    public String otherAirlineEnrolmentProgramme;

}
