/*
 * Holds one flight leg as read from the status feed: carrier, gate, scheduled and reported
 * departure and arrival times, and both airports. The two compare methods order legs by their
 * effective time, taking the reported date and time when a non-empty reported date exists and the
 * scheduled ones otherwise. They back the flight comparators used when sorting search results, and
 * toXmlString writes the leg back out as a Sector XML element.
 */
package com.ba.mobile.rtad;

import android.util.Log;

import com.ba.mobile.connect.messagefactory.CommonMessageFactory;
import com.ba.mobile.Utils;

import java.util.Date;

public class Sector {
	//flight
	public String aircraftTypeCode;
	public String operatingCarrierCode;
	public String operatingCarrierName;
	public String onTimeIndicator;

	//departure gate
	public String gateNumber;
	public String gateStatus;

	//departure
	public String scheduledDepDate;
	public String scheduledDepTime;
	public String departureStatus;
	/**
	 * This combined form is what toXmlString writes; sorting and the list rows use the split date
	 * and time instead.
	 */
	public String scheduledDepDateTime;

	/**
	 * The compare methods treat a null or empty reported date alike and fall back to scheduled
	 * values, whereas FlightListAdapter falls back only on null.
	 */
	public String reportedDepDate;
	public String reportedDepTime;
	public String reportedDepDateTime;
	
	//arrival
	public String scheduledArrDate;
	public String scheduledArrTime;
	public String arrivalStatus;
	public String scheduledArrDateTime;
	
	public String reportedArrDate;
	public String reportedArrTime;
	public String reportedArrDateTime;
	
	//departure airport
	public String departureCityCode;
	public String departureCityName;
	public String departureAirportCode;
	public String departureAirportName;
	public String departureTerminal;
	
	//arrival airport
	public String arrivalCityCode;
	public String arrivalCityName;
	public String arrivalAirportCode;
	public String arrivalAirportName;
	public String arrivalTerminal;
	
	
	/**
	 * Returns negative, zero or positive as this leg departs before, at the same time as, or after
	 * another. For example, a leg reported at 10:30 sorts after one scheduled at 09:15 on the same
	 * day, even if its own schedule was earlier.
	 */
	public int compareByDepartureDate(Sector another) {
		String dep1 = "";
		String dep2 = "";
		
		if (reportedDepDate != null && !reportedDepDate.equals("")) { //$NON-NLS-1$
			dep1 = String.format("%s %s", reportedDepDate, reportedDepTime); //$NON-NLS-1$
		} else {
			dep1 = String.format("%s %s", scheduledDepDate, scheduledDepTime); //$NON-NLS-1$
		}
		
		if (another.reportedDepDate != null && !another.reportedDepDate.equals("")) { //$NON-NLS-1$
			dep2 = String.format("%s %s", another.reportedDepDate, another.reportedDepTime); //$NON-NLS-1$
		} else {
			dep2 = String.format("%s %s", another.scheduledDepDate, another.scheduledDepTime); //$NON-NLS-1$
		}
		
		Date d1 = Utils.yyyy_mm_dd_hhmmToDate(dep1);
		Date d2 = Utils.yyyy_mm_dd_hhmmToDate(dep2);
		
		return d1.compareTo(d2);
	}
	
	/**
	 * Same rule as compareByDepartureDate, applied to the arrival date and time fields.
	 */
	public int compareByArrivalDate(Sector another) {
		String dep1 = "";
		String dep2 = "";
		
		if (reportedArrDate != null && !reportedArrDate.equals("")) { //$NON-NLS-1$
			dep1 = String.format("%s %s", reportedArrDate, reportedArrTime); //$NON-NLS-1$
		} else {
			dep1 = String.format("%s %s", scheduledArrDate, scheduledArrTime); //$NON-NLS-1$
		}

		if (another.reportedArrDate != null && !another.reportedArrDate.equals("")) { //$NON-NLS-1$
			dep2 = String.format("%s %s", another.reportedArrDate, another.reportedArrTime); //$NON-NLS-1$
		} else {
			dep2 = String.format("%s %s", another.scheduledArrDate, another.scheduledArrTime); //$NON-NLS-1$
		}

		Date d1 = Utils.yyyy_mm_dd_hhmmToDate(dep1);
		Date d2 = Utils.yyyy_mm_dd_hhmmToDate(dep2);

		return d1.compareTo(d2);
	}
	
	/**
	 * The operating carrier name and the city and airport names pass through
	 * CommonMessageFactory.escapeXml, while codes, times and statuses are inserted as they are.
	 * Terminals and the on-time indicator become empty when null; other null fields print as the
	 * text null through %s.
	 */
	public String toXmlString() {
		StringBuilder ret = new StringBuilder();
		
		// Reported times are optional elements: when null they are left out, and the "%s\n" slot
		// in the template leaves only a blank line.
		String repDepTime = "";
		if (reportedDepDateTime != null) {
			repDepTime = String.format("<ReportedDepartureDateTime>%s</ReportedDepartureDateTime>\n", reportedDepDateTime);
		}
		
		String repArrTime = "";
		if (reportedArrDateTime != null) {
			repArrTime = String.format("<ReportedArrivalDateTime>%s</ReportedArrivalDateTime>\n", reportedArrDateTime);
		}
		
		ret.append(String.format("" +
				"<Sector>\n" +
				"<OperatingCarrierCode>%s</OperatingCarrierCode>\n" +
				"<OperatingCarrierName>%s</OperatingCarrierName>\n" +
				"<DepartureCityCode>%s</DepartureCityCode>\n" +
				"<DepartureCityName>%s</DepartureCityName>\n" +
				"<DepartureAirport>%s</DepartureAirport>\n" +
				"<DepartureAirportName>%s</DepartureAirportName>\n" +
				"<DepartureTerminal>%s</DepartureTerminal>\n" +
				"<ScheduledDepartureDateTime>%s</ScheduledDepartureDateTime>\n" +
				"%s\n" +
				"<DepartureStatus>%s</DepartureStatus>\n" +
				"<ArrivalCityCode>%s</ArrivalCityCode>\n" +
				"<ArrivalCityName>%s</ArrivalCityName>\n" +
				"<ArrivalAirport>%s</ArrivalAirport>\n" +
				"<ArrivalAirportName>%s</ArrivalAirportName>\n" +
				"<ArrivalTerminal>%s</ArrivalTerminal>\n" +
				"<ScheduledArrivalDateTime>%s</ScheduledArrivalDateTime>\n" + 
				"%s\n" +
				"<ArrivalStatus>%s</ArrivalStatus>\n" +
				"<AircraftTypeCode>%s</AircraftTypeCode>\n" +
				"<FlightOnTimeIndicator>%s</FlightOnTimeIndicator>\n" +
				"</Sector>\n" +
				"",
				operatingCarrierCode, CommonMessageFactory.escapeXml(operatingCarrierName), 
				departureCityCode, CommonMessageFactory.escapeXml(departureCityName), departureAirportCode,
				CommonMessageFactory.escapeXml(departureAirportName), 
				departureTerminal != null && !departureTerminal.equals("") ? departureTerminal : "",
						scheduledDepDateTime, 
						repDepTime, 
						departureStatus,
						arrivalCityCode, CommonMessageFactory.escapeXml(arrivalCityName), arrivalAirportCode,
						CommonMessageFactory.escapeXml(arrivalAirportName), 
						arrivalTerminal != null && !arrivalTerminal.equals("") ? arrivalTerminal : "",
								scheduledArrDateTime, 
								repArrTime, 
								arrivalStatus,
								aircraftTypeCode, onTimeIndicator != null ? onTimeIndicator : ""));
		// Logs each built element under the tag S before returning it.
		Log.d("S", ret.toString());
		return ret.toString();
	}
}
