/*
 * Describes one booked flight segment: its sequence, flight key, booking status, cabin, and
 * boarding and disembarking times and airports, all optional.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "BookingFlightSegmentKey1", strict = false)
@SuppressWarnings("ALL")
public class BookingFlightSegmentKey1 {

    /**
     * A primitive int, so an absent element leaves 0, which cannot be told apart from an explicit
     * zero.
     */
    @Element(name = "FlightSequenceIdentifier", required = false)
    public int flightSequenceIdentifier;
    
    @Element(name = "FlightIdentifier", required = false)
    public FlightKey2 flightIdentifier;
    
    @Element(name = "BookingStatusCode", required = false)
    public String bookingStatusCode;
    
    @Element(name = "CabinClassCode", required = false)
    public String cabinClassCode;
    
    @Element(name = "CabinClassName", required = false)
    public String cabinClassName;
    
    @Element(name = "BoardingDateTime", required = false)
    public String boardingDateTime;
    
    @Element(name = "BoardingAirportCode", required = false)
    public String boardingAirportCode;
    
    @Element(name = "DisembarkingDateTime", required = false)
    public String disembarkingDateTime;
    
    @Element(name = "DisembarkingAirportCode", required = false)
    public String disembarkingAirportCode;
    
    /**
     * A boxed Boolean, so an absent element stays null rather than false, letting callers tell a
     * missing value from false.
     */
    @Element(name = "BADCSHosted", required = false)
    public Boolean badcsHosted;

}
