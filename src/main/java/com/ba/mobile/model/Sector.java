/*
 * Describes one flight leg's departure and arrival sides: airport, city, terminal, status, and
 * scheduled and reported date-time strings, plus carrier, aircraft, on-time and gate values. Two
 * comparison methods order legs by departure or arrival moment, using the reported date and time
 * when present and the scheduled ones otherwise. toXmlString renders the leg as a Sector element,
 * and the Parcelable members copy every field across Android components in a fixed order.
 */
package com.ba.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ba.mobile.connect.messagefactory.CommonMessageFactory;
import com.ba.mobile.data.Utils;

import java.util.Date;

public class Sector implements Parcelable {
	
	public String	departureAirportName;
	public String	departureCityName;
	public String	departureTerminal;
	public String	departureStatus;
	public String	departureAirportCode;
	public String	departureCityCode;
	/**
	 * Each side keeps a combined date-time string used only by the XML output, and separate date
	 * and time strings used only by the comparisons.
	 */
	public String	scheduledDepDateTime;
	public String	scheduledDepDate;
	public String	scheduledDepTime;
	public String	reportedDepDateTime;
	public String	reportedDepDate;
	public String	reportedDepTime;
	
	public String	arrivalStatus;
	public String	arrivalAirportCode;
	public String	arrivalAirportName;
	public String	arrivalCityCode;
	public String	arrivalCityName;
	public String 	arrivalTerminal;
	public String	scheduledArrDateTime;
	public String	scheduledArrDate;
	public String	scheduledArrTime;
	public String	reportedArrDateTime;
	public String	reportedArrDate;
	public String	reportedArrTime;

	public String	operatingCarrierCode;
	public String	operatingCarrierName;
	
	public String	aircraftTypeCode;
	
	public String	onTimeIndicator;
	
	/**
	 * Gate values are parcelled but not rendered by toXmlString.
	 */
	public String	gateNumber;
	public String	gateStatus;

	/**
	 * A reported date counts only when non-null and non-empty, and it is then joined with the
	 * reported time, never the scheduled one. Each leg picks independently, so a leg with no
	 * reported date is compared by its schedule against the other leg's reported moment. The
	 * result follows Date.compareTo: negative when this leg departs earlier, zero when equal.
	 */
	public int compareByDepartureDate(Sector another) {
		String dep1 = null;
		String dep2 = null;
		if(reportedDepDate != null && !reportedDepDate.equals("")){
			dep1 = String.format("%s %s", reportedDepDate, reportedDepTime);
		} else {
			dep1 = String.format("%s %s", scheduledDepDate, scheduledDepTime);
		}
		if(another.reportedDepDate != null && !another.reportedDepDate.equals("")){
			dep2 = String.format("%s %s", another.reportedDepDate, another.reportedDepTime);
		} else {
			dep2 = String.format("%s %s", another.scheduledDepDate, another.scheduledDepTime);
		}
		// Both strings reach Utils.yyyy_mm_dd_hhmmToDate as "date time", so the stored date and
		// time must be in a form that parser accepts.
		Date d1 = 	Utils.yyyy_mm_dd_hhmmToDate(dep1);
		Date d2 = Utils.yyyy_mm_dd_hhmmToDate(dep2);
		return d1.compareTo(d2);
	}
	
	/**
	 * Uses the same reported-or-scheduled choice as compareByDepartureDate, applied to the arrival
	 * date and time fields.
	 */
	public int compareByArrivalDate(Sector another) {
		String arr1 = null;
		String arr2 = null;
		if(reportedArrDate != null && !reportedArrDate.equals("")){
			arr1 = String.format("%s %s", reportedArrDate, reportedArrTime);
		} else {
			arr1 = String.format("%s %s", scheduledArrDate, scheduledArrTime);
		}
		if(another.reportedArrDate != null && !another.reportedArrDate.equals("")){
			arr2 = String.format("%s %s", another.reportedArrDate, another.reportedArrTime);
		} else {
			arr2 = String.format("%s %s", another.scheduledArrDate, another.scheduledArrTime);
		}
		Date d1 = 	Utils.yyyy_mm_dd_hhmmToDate(arr1);
		Date d2 = Utils.yyyy_mm_dd_hhmmToDate(arr2);
		return d1.compareTo(d2);
	}
	
	/**
	 * Reported date-time elements are emitted only for non-null values. Otherwise their slot is
	 * empty, and the format's own newline after the slot leaves a blank line.
	 */
	public String toXmlString() {		
		StringBuilder ret = new StringBuilder();
		String repDepTime = "";
		if(reportedDepDateTime != null){
			repDepTime = String.format("<ReportedDepartureDateTime>%s</ReportedDepartureDateTime>\n", reportedDepDateTime);
		}
		String repArrTime = "";
		if(reportedArrDateTime != null){
			repArrTime = String.format("<ReportedArrivalDateTime>%s</ReportedArrivalDateTime>\n", reportedArrDateTime);
		}
		// Names go through CommonMessageFactory.escapeXml, while codes, statuses, scheduled
		// date-times and aircraft type go in as they are, so a null there prints as "null".
		// Terminals and the on-time indicator print empty instead.
		ret.append(String.format("<Sector>\n<OperatingCarrierCode>%s</OperatingCarrierCode>\n<OperatingCarrierName>%s</OperatingCarrierName>\n<DepartureCityCode>%s</DepartureCityCode>\n<DepartureCityName>%s</DepartureCityName>\n<DepartureAirport>%s</DepartureAirport>\n<DepartureAirportName>%s</DepartureAirportName>\n<DepartureTerminal>%s</DepartureTerminal>\n<ScheduledDepartureDateTime>%s</ScheduledDepartureDateTime>\n%s\n<DepartureStatus>%s</DepartureStatus>\n<ArrivalCityCode>%s</ArrivalCityCode>\n<ArrivalCityName>%s</ArrivalCityName>\n<ArrivalAirport>%s</ArrivalAirport>\n<ArrivalAirportName>%s</ArrivalAirportName>\n<ArrivalTerminal>%s</ArrivalTerminal>\n<ScheduledArrivalDateTime>%s</ScheduledArrivalDateTime>\n%s\n<ArrivalStatus>%s</ArrivalStatus>\n<AircraftTypeCode>%s</AircraftTypeCode>\n<FlightOnTimeIndicator>%s</FlightOnTimeIndicator>\n</Sector>\n", 
				operatingCarrierCode, CommonMessageFactory.escapeXml(operatingCarrierName), departureCityCode, CommonMessageFactory.escapeXml(departureCityName), departureAirportCode, CommonMessageFactory.escapeXml(departureAirportName), (departureTerminal == null || departureTerminal.equals(""))? "" : departureTerminal, scheduledDepDateTime, repDepTime, 
				departureStatus, arrivalCityCode, CommonMessageFactory.escapeXml(arrivalCityName), arrivalAirportCode, CommonMessageFactory.escapeXml(arrivalAirportName), (arrivalTerminal == null || arrivalTerminal.equals(""))? "" : arrivalTerminal, scheduledArrDateTime, repArrTime, 
				arrivalStatus, aircraftTypeCode, 
				(onTimeIndicator == null)? "" : onTimeIndicator));
		// The full XML is logged at debug level under tag "S" before being returned.
		Log.d("S",ret.toString());
		return ret.toString();
	}
	
	public static final Parcelable.Creator<Sector> CREATOR = new Parcelable.Creator<Sector>() {
		@Override
		public Sector createFromParcel(Parcel in) {
			return new Sector(in);
		}

		@Override
		public Sector[] newArray(int size) {
			return new Sector[size];
		}
	};

	public Sector() {}
	
	/**
	 * Must read fields in the order writeToParcel writes them, with the gate fields last in both.
	 */
	public Sector(Parcel in) {
		
		departureAirportName	= in.readString();
		departureCityName		= in.readString();
		departureTerminal		= in.readString();
		departureStatus			= in.readString();
		departureAirportCode	= in.readString();
		departureCityCode		= in.readString();
		scheduledDepDateTime	= in.readString();
		scheduledDepDate		= in.readString();
		scheduledDepTime		= in.readString();
		reportedDepDateTime		= in.readString();
		reportedDepDate			= in.readString();
		reportedDepTime			= in.readString();
		
		arrivalStatus		= in.readString();
		arrivalAirportCode	= in.readString();
		arrivalAirportName	= in.readString();
		arrivalCityCode		= in.readString();
		arrivalCityName		= in.readString();
		arrivalTerminal		= in.readString();
		scheduledArrDateTime	= in.readString();
		scheduledArrDate		= in.readString();
		scheduledArrTime		= in.readString();
		reportedArrDateTime		= in.readString();
		reportedArrDate			= in.readString();
		reportedArrTime			= in.readString();
		
		operatingCarrierCode	= in.readString();
		operatingCarrierName	= in.readString();
		aircraftTypeCode		= in.readString();
		onTimeIndicator			= in.readString();

		gateNumber		= in.readString();
		gateStatus		= in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A new field has to be added here and in the parcel constructor at the same position, or
	 * every later value is read into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(departureAirportName);
		out.writeString(departureCityName);
		out.writeString(departureTerminal);
		out.writeString(departureStatus);
		out.writeString(departureAirportCode);
		out.writeString(departureCityCode);
		out.writeString(scheduledDepDateTime);
		out.writeString(scheduledDepDate);
		out.writeString(scheduledDepTime);
		out.writeString(reportedDepDateTime);
		out.writeString(reportedDepDate);
		out.writeString(reportedDepTime);
		
		out.writeString(arrivalStatus);
		out.writeString(arrivalAirportCode);
		out.writeString(arrivalAirportName);
		out.writeString(arrivalCityCode);
		out.writeString(arrivalCityName);
		out.writeString(arrivalTerminal);
		out.writeString(scheduledArrDateTime);
		out.writeString(scheduledArrDate);
		out.writeString(scheduledArrTime);
		out.writeString(reportedArrDateTime);
		out.writeString(reportedArrDate);
		out.writeString(reportedArrTime);
		
		out.writeString(operatingCarrierCode);
		out.writeString(operatingCarrierName);
		out.writeString(aircraftTypeCode);
		out.writeString(onTimeIndicator);

		out.writeString(gateNumber);
		out.writeString(gateStatus);
	}

}
