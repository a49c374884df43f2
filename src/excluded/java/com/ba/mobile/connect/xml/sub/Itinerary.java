package com.ba.mobile.connect.xml.sub;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Itinerary", strict = false)
public class Itinerary {

	/**
	 * Inline: FlightSegment elements repeat directly under Itinerary with no wrapper element.
	 */
	@ElementList(name = "FlightSegment", required = false, inline = true)
	protected List<FlightSegment> flightSegment;

	/**
	 * Gets the value of the flightSegment property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object. This is why there is not a <CODE>set</CODE> method
	 * for the flightSegment property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFlightSegment().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FlightSegment }
	 * 
	 * 
	 */
	public List<FlightSegment> getFlightSegment() {
		// Created on first access, so callers always get a list, empty when no segments were
		// parsed.
		if (flightSegment == null) {
			flightSegment = new ArrayList<FlightSegment>();
		}
		return this.flightSegment;
	}

}
