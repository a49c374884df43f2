/*
 * Maps a FlightSegmentSummary XML element, with unknown children ignored, to a flight, a seat
 * number, a list of seat-category prices and three flags. Only the flight and the seat number are
 * exposed through getters.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "FlightSegmentSummary", strict = false)
public class FlightSegmentSummaryDetails {
    @Element(name = "BasicFlight", required = false)
    protected BasicFlight basicFlight;

    @Element(name = "SeatNumber", required = false)
    protected String seatNumber;

    /**
     * Inline means each SellingSeatCategoryPrice element sits directly under this element rather
     * than inside a wrapper element; the list stays null when none are present.
     */
    @ElementList(inline = true, name = "SellingSeatCategoryPrice", required = false)
    protected List<SellingSeatCategoryPrice> sellingSeatCategoryPrice;

    /**
     * This flag and the two below carry no required=false, so Simple XML treats them as required
     * and fails deserialization when any of them is missing.
     */
    @Element(name = "AlreadyBooked")
    protected boolean alreadyBooked;

    @Element(name = "PreseatingAvailable")
    protected boolean preseatingAvailable;

    @Element(name = "AvailableForFree")
    protected boolean availableForFree;

    public BasicFlight getBasicFlight() {
        return basicFlight;
    }

    public String getSeatNumber() {
        return seatNumber;
    }
}
