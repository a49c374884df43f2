/*
 * Builds flight status requests and fetches their results through
 * com.ba.mobile.rtad.RTADMessageFactory, then rebuilds the returned rtad flights as model Flight
 * and Sector objects. The three create methods pass their arguments through unchanged and return
 * the rtad string as is. sendRTADRequest passes the URL and departures flag to the rtad fetch,
 * maps each flight in turn and copies each of its sectors through toSector, so flights and sectors
 * keep the order they arrive in. Any exception from the fetch reaches the caller.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.model.Flight;
import com.ba.mobile.model.Sector;

import java.util.ArrayList;

/**
 * Flight status requests for the later first-generation screens, which hold flights as
 * com.ba.mobile.model.Flight: the requests and the fetch are com.ba.mobile.rtad.RTADMessageFactory's.
 */
public class RTADMessageFactory {

	/**
	 * Arguments go through in the same order, so the request string is exactly the rtad one.
	 */
	public static String createByFlightRequest(String arrDep, String fltNr, String date, String source) {
		return com.ba.mobile.rtad.RTADMessageFactory.createByFlightRequest(arrDep, fltNr, date, source);
	}

	public static String createByRouteRequest(String arrDep, String from, String to, String date, String source) {
		return com.ba.mobile.rtad.RTADMessageFactory.createByRouteRequest(arrDep, from, to, date, source);
	}

	public static String createByAirportRequest(String arrDep, String airport, String startDateTime, String endDateTime, String source) {
		return com.ba.mobile.rtad.RTADMessageFactory.createByAirportRequest(arrDep, airport, startDateTime, endDateTime, source);
	}

	/** The flights found, in the order rtad.RTADMessageFactory sorts them. */
	public static ArrayList<Flight> sendRTADRequest(String url, boolean areDepartures) throws Exception {
		// Built fresh on each call, so an empty rtad result gives an empty list rather than null.
		ArrayList<Flight> flights = new ArrayList<Flight>();
		for (com.ba.mobile.rtad.Flight found : com.ba.mobile.rtad.RTADMessageFactory.sendRTADRequest(url, areDepartures)) {
			Flight flight = new Flight();
			// Only these three flight fields and the sectors carry over; nothing else on the rtad
			// flight reaches the model.
			flight.carrierCode = found.carrierCode;
			flight.flightNumber = found.flightNumber;
			flight.isDeparture = found.isDeparture;
			for (com.ba.mobile.rtad.Sector s : found.sectors) {
				flight.sectors.add(toSector(s));
			}
			flights.add(flight);
		}
		return flights;
	}

	private static Sector toSector(com.ba.mobile.rtad.Sector s) {
		// Field-by-field copy with no conversion: a field added to either Sector class needs its
		// own line here, or the model sector keeps its default for it.
		Sector sector = new Sector();
		sector.departureAirportName = s.departureAirportName;
		sector.departureCityName = s.departureCityName;
		sector.departureTerminal = s.departureTerminal;
		sector.departureStatus = s.departureStatus;
		sector.departureAirportCode = s.departureAirportCode;
		sector.departureCityCode = s.departureCityCode;
		sector.scheduledDepDateTime = s.scheduledDepDateTime;
		sector.scheduledDepDate = s.scheduledDepDate;
		sector.scheduledDepTime = s.scheduledDepTime;
		sector.reportedDepDateTime = s.reportedDepDateTime;
		sector.reportedDepDate = s.reportedDepDate;
		sector.reportedDepTime = s.reportedDepTime;
		sector.arrivalStatus = s.arrivalStatus;
		sector.arrivalAirportCode = s.arrivalAirportCode;
		sector.arrivalAirportName = s.arrivalAirportName;
		sector.arrivalCityCode = s.arrivalCityCode;
		sector.arrivalCityName = s.arrivalCityName;
		sector.arrivalTerminal = s.arrivalTerminal;
		sector.scheduledArrDateTime = s.scheduledArrDateTime;
		sector.scheduledArrDate = s.scheduledArrDate;
		sector.scheduledArrTime = s.scheduledArrTime;
		sector.reportedArrDateTime = s.reportedArrDateTime;
		sector.reportedArrDate = s.reportedArrDate;
		sector.reportedArrTime = s.reportedArrTime;
		sector.operatingCarrierCode = s.operatingCarrierCode;
		sector.operatingCarrierName = s.operatingCarrierName;
		sector.aircraftTypeCode = s.aircraftTypeCode;
		sector.onTimeIndicator = s.onTimeIndicator;
		sector.gateNumber = s.gateNumber;
		sector.gateStatus = s.gateStatus;
		return sector;
	}
}
