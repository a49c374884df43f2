/*
 * Holds one availability result for a flight order line: its segments, the cabin combinations on
 * offer, the cabin picked in the Selection, and flags for HBO, tax-inclusive fare and price change
 * or rejection. Route queries all derive from flightDetails. Origin comes from the first segment's
 * basic flight, while arrival airport, arrival date and destination city come from the last
 * segment. Each gives an empty string or null when there are no details or no segments. Price
 * state is linked: setPreviousFare turns isPriceChanged on, and setPriceRejected(false) turns it
 * off again.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.ba.mobile.common.model.selling.network.FullFlight;

import unnamed.CabinClass2;
import unnamed.DateUtils2;

/**
 * Holds the flight details, cabin combinations, HBO flag and price change state
 * of an availability result.
 *
 */ 
public class AvailabilityDetails {

	private FlightOrderLine flightDetails;

	/**
	 * Starts empty and is never reassigned. getCabinList hands out this same list, so changes made
	 * by callers show here, and setCabinCombination replaces the whole contents with a single
	 * entry.
	 */
	private List<CabinCombination> cabinList = new ArrayList<>();
	
	private boolean isHBO;
	
	private boolean isPriceChanged;
	
	private boolean isPriceRejected;
	
	private double previousFare;

	/**
	 * Created with the object, so getSelection never returns null, though its cabin type stays
	 * null until set.
	 */
	private final Selection selection = new Selection();

	/**
	 * A flag to indicate whether the fare is inclusive of tax.
	 */
	private boolean fareInclusiveOfTax;


	public void setFlightDetails(final FlightOrderLine flightDetails) {
		this.flightDetails = flightDetails;
	}

	/**
	 * Get the flight details
	 */
	public FlightOrderLine getFlightDetails() {
		return flightDetails;
	}

	/**
	 * The cabin chosen for this flight in the fare dialog.
	 */
	public Selection getSelection() {
		return selection;
	}

	public static class Selection {
		private CabinClass2 cabinType;

		public CabinClass2 getCabinType() {
			return cabinType;
		}

		public void setCabinType(CabinClass2 cabinType) {
			this.cabinType = cabinType;
		}
	}

	public List<CabinCombination> getCabinList() {
		return cabinList;
	}

	public boolean hasMultipleSegments() {
		// True only for two or more segments; with no flight details it gives false rather than
		// failing.
		return flightDetails != null && flightDetails.getSegments().size() > 1;
	}

	public boolean isHBO() {
		return isHBO;
	}

	public void setHBO(boolean hbo) {
		this.isHBO = hbo;
	}

	public boolean isPriceChanged() {
		return isPriceChanged;
	}

	public void setPriceChanged(boolean priceChanged) {
		this.isPriceChanged = priceChanged;
	}
	
	public void setPriceRejected(boolean priceRejected) {
		this.isPriceRejected = priceRejected;
		// Accepting the price (false) also clears the changed flag, so isPriceChanged then reads
		// false; rejecting leaves that flag as it was.
		if (!priceRejected)
			this.isPriceChanged = false;
	}
	
	public boolean isPriceRejected() {
		return isPriceRejected;
	}

	public boolean isFareInclusiveOfTax() {
		return fareInclusiveOfTax;

	}

	public void setFareInclusiveOfTax(boolean fareInclusiveOfTax) {
		this.fareInclusiveOfTax = fareInclusiveOfTax;
	}

	public String getOriginCode() {
		if (null != getFirstSegment()) {
			return getFirstSegment().getBasicFlight().getDepartureAirportCode();
		} else return "";
	}

	/**
	 * Null when there are no flight details or no segments.
	 */
	public FullFlight getFirstSegment() {
		return getFlightDetails() != null && !getFlightDetails().getSegments().isEmpty() ? getFlightDetails().getSegments().get(0).getFullFlight() : null;
	}

	/**
	 * The last segment's arrival, null without a segment or a readable time.
	 */
	public Date getArrivalDate() {
		FullFlight last = getLastSegment();
		String arrival = last == null ? null : last.getBasicFlight().getArrivalDateTime();
		try {
			// A time the local date-time format cannot parse gives null, the same as a missing
			// segment, so callers cannot tell the two cases apart.
			return arrival == null ? null : DateUtils2.localDateTimeFormat().parse(arrival);
		} catch (ParseException e) {
			return null;
		}
	}

	public String getArrivalAirportCode() {
		return getLastSegment() == null ? "" : getLastSegment().getBasicFlight().getArrivalAirportCode();
	}

	public FullFlight getLastSegment() {
		// Takes index size minus one of the segment list; with a single segment, first and last
		// are the same flight.
		return getFlightDetails() != null && !getFlightDetails().getSegments().isEmpty() ? getFlightDetails().getSegments().get(getFlightDetails().getSegments().size() - 1).getFullFlight() : null;
	}

	public String getDestinationCode() {
		if (null != getLastSegment()) {
			// Unlike getArrivalAirportCode, this gives the arrival city code, read from the full
			// flight rather than its basic flight.
			return getLastSegment().getArrivalCityCode();
		} else return "";
	}

	void setCabinCombination(CabinCombination cabinCombination) {
		cabinList.clear();
		cabinList.add(cabinCombination);
	}

	void setPreviousFare(double previousFare) {
		// Recording a previous fare always marks the price as changed, whatever the value passed.
		this.isPriceChanged = true;
		this.previousFare = previousFare;
	}

	public double getPreviousFare() {
		return previousFare;
	}
}
