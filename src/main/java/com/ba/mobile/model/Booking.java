package com.ba.mobile.model;

import com.ba.mobile.data.Utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Bookings order by the scheduled departure date and time of their first segment. Both bookings
 * must hold at least one segment, or segments.get(0) throws.
 */
public class Booking implements Comparable<Booking> {
    public String reference;
    public String fileDate;
    
    /** The list of flight segments in this booking. */
    public ArrayList<FlightSegment> segments = new ArrayList<FlightSegment>();
    
    /** Boolean to specify in the booking is in past */
	private boolean isInPast;

	private String execClubNumber;
	
	private boolean isExecNumberAlreadyAdded;
	
	/** Setter/Getter to specify in the booking is in past */
	public void setBookingInPast(boolean isInPast) {
		this.isInPast = isInPast;
	}
	
	/** Setter/Getter to specify in the booking is in past */
	public boolean isInPast() {
		return isInPast;
	}
    
    @Override
    public int compareTo(Booking another) {
        // The string is "date time", for example "2014-03-01 09:30". No GMT offset is included, so
        // this compares local departure times.
        String dtStr1 = String.format("%s %s", segments.get(0).departureDate, segments.get(0).departureTime);
        String dtStr2 = String.format("%s %s", another.segments.get(0).departureDate, another.segments.get(0).departureTime);
        
        Date d1 = Utils.yyyy_mm_dd_hhmmToDate(dtStr1);
        Date d2 = Utils.yyyy_mm_dd_hhmmToDate(dtStr2);
        
        // Sorting uses this order, so the earliest first departure comes first.
        return d1.compareTo(d2);
    }
    
    public String toString() {
        return "Reference - " + reference;
    }

	/**
	 * @return the execClubNumber
	 */
	public String getExecClubNumber() {
		return execClubNumber;
	}

	/**
	 * @param execClubNumber the execClubNumber to set
	 */
	public void setExecClubNumber(String execClubNumber) {
		this.execClubNumber = execClubNumber;
	}
	
	/**
	 * @return the isExecNumberAlreadyAdded
	 */
	public boolean isExecNumberAlreadyAdded() {
		return isExecNumberAlreadyAdded;
	}

	/**
	 * @param isExecNumberAlreadyAdded the isExecNumberAlreadyAdded to set
	 */
	public void setExecNumberAlreadyAdded(boolean isExecNumberAlreadyAdded) {
		this.isExecNumberAlreadyAdded = isExecNumberAlreadyAdded;
	}
}
