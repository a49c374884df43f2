/*
 * Pairs a seat locator with a reference number, both optional, so either may be null after
 * reading.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "GenericPassengerSeatReference", strict = false)
@SuppressWarnings("ALL")
public class GenericPassengerSeatReference {

    @Element(name = "SeatReference", required = false)
    public SeatLocator seatReference;
    
    @Element(name = "ReferenceNumber", required = false)
    public String referenceNumber;

}
