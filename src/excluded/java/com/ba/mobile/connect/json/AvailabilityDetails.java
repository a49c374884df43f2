package com.ba.mobile.connect.json;

import com.ba.mobile.connect.json.nfs.BasicFlight;
import com.ba.mobile.connect.json.nfs.CabinCombination;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one availability result: the flight order line, the chosen cabin combinations and the
 * price-change state.
 */
public class AvailabilityDetails {

	/**
	 * This list is never null. setCabinCombination replaces its contents rather than the list
	 * itself.
	 */
	private List<CabinCombination> cabinList = new ArrayList<CabinCombination>();
	
	private FlightOrderLine flightDetails;

	private boolean isHBO;

	private boolean isPriceChanged;
	
	private boolean isPriceRejected;
	
	private boolean fareInclusiveOfTax;
	
	private double previousFare;

	public void setFlightDetails(FlightOrderLine flightDetails) {
		this.flightDetails = flightDetails;
	}

	public FlightOrderLine getFlightDetails() {
		return flightDetails;
	}

	public List<CabinCombination> getCabinList() {
		return cabinList;
	}

	public boolean hasMultipleFlights() {
		// Returns false when no flight details are set, and true only for two or more segments.
		return (flightDetails != null && flightDetails.getSegment().size() > 1)
				? true : false;
	}

	public boolean isHBO() {
		return isHBO;
	}
	
	public void setHBO(boolean isHBO) {
		this.isHBO = isHBO;
	}
	
	public boolean isPriceChanged() {
		return isPriceChanged;
	}

	public void setPriceChanged(boolean isPriceChanged) {
		this.isPriceChanged = isPriceChanged;
	}

	public void setPriceRejected(boolean isPriceRejected) {
		this.isPriceRejected = isPriceRejected;
		// Clearing the rejection also clears the price-changed flag. Setting the rejection leaves
		// that flag as it was.
		if (!isPriceRejected) {
			isPriceChanged = false;
		}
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

    /**
	 * Get departure airport for first flight
	 * 
	 * @return The departure airport, or an empty string
	 */
	public String getFirstBoardingAirportCode() {
		// Check boarding flight object
		return(getFirstFlight() != null) ? getFirstFlight().getDepartureAirport(): "";
	}

	/**
	 * Get departure airport label of first flight
	 * 
	 * @return The departure airport label, or an empty string
	 */
	public String getFirstBoardingDateTime() {
		// Check boarding flight object
		return (getFirstFlight() != null) ? getFirstFlight()
				.getDepartureAirportLabel() : "";
	}

	/**
	 * Get first segment flight
	 * 
	 * @return The flight
	 */
	public BasicFlight getFirstFlight() {
		// Get segment list
		return (getFlightDetails() != null && !getFlightDetails().getSegment()
				.isEmpty()) ? ((FullFlightSegment) getFlightDetails().getSegment().get(0))
				.getFullFlight().getBasicFlight() : null;
	}

	/**
	 * Get arrival airport for last flight
	 * 
	 * @return The arrival airport, or an empty string
	 */
	public String getLastBoardingAirportCode() {
		// Check last flight object
		return(getLastFlight() != null) ? getLastFlight().getArrivalAirport(): "";
	}

	/**
	 * Get arrival airport label of last flight
	 * 
	 * @return The arrival airport label, or an empty string
	 */
	public String getLastBoardingDateTime() {
		// Check last flight object
		return (getLastFlight() != null) ? getLastFlight()
				.getArrivalAirportLabel() : "";
	}

	/**
	 * Get last segment flight
	 * 
	 * @return The flight
	 */
	public BasicFlight getLastFlight() {
		// Get segment list
		return (getFlightDetails() != null && !getFlightDetails().getSegment()
				.isEmpty()) ? ((FullFlightSegment) getFlightDetails().getSegment()
				.get(getFlightDetails().getSegment().size() - 1))
				.getFullFlight().getBasicFlight() : null;
	}

	public void setCabinCombination(CabinCombination cabinCombination) {
		// The list is cleared first, so it holds exactly the one given combination, even if that
		// is null.
		this.cabinList.clear();
		cabinList.add(cabinCombination);

	}

    public void setPreviousFare(double previousFare) {
        // Recording a previous fare always marks the price as changed, whatever the value.
        isPriceChanged = true;
        this.previousFare = previousFare;
    }

    /**
     * Returns 0.0 until setPreviousFare has been called.
     */
    public double getPreviousFare() {
        return previousFare;
    }
}
