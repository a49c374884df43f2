/*
 * Binds a PassengerFlight element, adding an optional cabin code to the fields inherited from
 * FlightKey7.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PassengerFlight",strict = false)
public class PassengerFlight extends FlightKey7 {

    @Element(name = "CabinCode", required = false)
    public String cabinCode;

}
