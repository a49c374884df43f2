/*
 * A booking reference with its flight segments. Bookings sort by the departure of whichever
 * segment is at index 0.
 */
package com.ba.mobile.login;

import com.ba.mobile.Utils;

import java.util.ArrayList;
import java.util.Date;

public class Booking implements Comparable<Booking> {
	public String reference;
	public String fileDate;
	public ArrayList<FlightSegment> segments;
	
	public Booking() {
		segments = new ArrayList<FlightSegment>();
	}
	
	/**
	 * Needs at least one segment on both bookings. Date and time are joined with a space, as in
	 * "2024-01-05 10:30", before parsing.
	 */
	public int compareTo(Booking another) {
		
		String dep1 = String.format("%s %s", segments.get(0).departureDate, segments.get(0).departureTime);
		String dep2 = String.format("%s %s", another.segments.get(0).departureDate, another.segments.get(0).departureTime);
		
		Date d1 = Utils.yyyy_mm_dd_hhmmToDate(dep1);
		Date d2 = Utils.yyyy_mm_dd_hhmmToDate(dep2);
		return d1.compareTo(d2);
	}
	
	public String toString() {
		return "Reference - " + reference;
	}
}
