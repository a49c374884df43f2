/*
 * Turns a SAX stream of flight-status XML into a list of Flight objects, each holding the Sector
 * objects found inside it. startElement opens a new Flight or Sector and clears the text buffer,
 * characters appends element text, and endElement either closes an open object into its parent or,
 * by element name, files the buffered text into the open Flight or Sector. The handler keeps state
 * across callbacks, so one instance serves one parse, and getParsedData is read after parsing
 * ends. Each Flight is flagged departure or arrival from the constructor argument.
 */
package com.ba.mobile.rtad;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandler extends DefaultHandler {
	
	// Elements
	
	private String FLIGHT = "Flight";
	private String SECTOR = "Sector";
	private String CARRIER_CODE = "MarketingCarrierCode";
	private String FLIGHT_NUMBER = "FlightNumber";
	private String FROM_AIRPORT_CODE = "DepartureAirport";		
	private String FROM_AIRPORT_NAME = "DepartureAirportName";
	private String FROM_CITY_CODE = "DepartureCityCode";
	private String FROM_CITY_NAME = "DepartureCityName";		
	private String FROM_TERMINAL = "DepartureTerminal";
	private String SCHEDULED_DEP_TIME = "ScheduledDepartureDateTime";
	private String REPORTED_DEP_TIME = "ReportedDepartureDateTime";
	private String DEP_STATUS = "DepartureStatus";
	private String TO_AIRPORT_CODE = "ArrivalAirport";
	private String TO_AIRPORT_NAME = "ArrivalAirportName";
	private String TO_CITY_CODE = "ArrivalCityCode";
	private String TO_CITY_NAME = "ArrivalCityName";
	private String TO_TERMINAL = "ArrivalTerminal";
	private String SCHEDULED_ARR_TIME = "ScheduledArrivalDateTime";
	private String REPORTED_ARR_TIME = "ReportedArrivalDateTime";
	private String ARR_STATUS = "ArrivalStatus";
	private String OP_CARRIER_CODE = "OperatingCarrierCode";
	private String OP_CARRIER_NAME = "OperatingCarrierName";
	private String AC_TYPE_CODE = "AircraftTypeCode";
	private String ON_TIME_IND = "FlightOnTimeIndicator";
	private String GATE_NUMBER = "GateNumber";
	private String GATE_STATUS = "GateStatus";
	
	
	/**
	 * The Flight and Sector currently open. They are null outside their elements, so the
	 * child-element branches in endElement expect to run inside them.
	 */
	private Flight flight;
	private Sector sector;
	/**
	 * Collects each completed Flight in document order; getParsedData hands back this same list.
	 */
	private ArrayList<Flight> flights;
	private String currentElement;
	/**
	 * Text of the current element, rebuilt from characters chunks and reset at each element start
	 * and end.
	 */
	private String text;
	/**
	 * Copied onto every new Flight as isDeparture.
	 */
	private boolean areDepartures;
	
	
	public XMLHandler(boolean areDepartures) {
		super();
		flights = new ArrayList<Flight>();
		this.areDepartures = areDepartures;
	}
	
	public ArrayList<Flight> getParsedData() {
		return this.flights;
	}
	
	@Override
	public void startDocument() throws SAXException {
		
	}
	
	
	@Override
	public void endDocument() throws SAXException {
		
	}
	
	
	/**
	 * Matching uses localName, which SAX fills in only when the parser is namespace-aware.
	 * Starting a Sector does not touch the open Flight; the Sector is attached to it when the
	 * Sector ends.
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		currentElement = localName;
		text = "";
		
		if (currentElement.equals(FLIGHT)) {
			flight = new Flight();
			flight.isDeparture = areDepartures;
		}
		if (currentElement.equals(SECTOR)) {
			sector = new Sector();
		}
	}
	
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		// A closed Flight is added with whatever sectors it has collected by then. The null checks
		// skip an end tag that has no matching open object.
		if (localName.equals(FLIGHT) && flight != null) {
			flights.add(flight);
			flight = null;
		}
		
		if (localName.equals(SECTOR) && sector != null) {
			// Requires an open Flight, because the Sector is appended to that Flight's sector
			// list.
			flight.sectors.add(sector);
			sector = null;
		}
		
		// The remaining branches are exclusive: carrier code and flight number go on the Flight,
		// and every other field goes on the open Sector.
		if (localName.equals(CARRIER_CODE)) {
			flight.carrierCode = text;
		}
		else if (localName.equals(FLIGHT_NUMBER)) {
			flight.flightNumber = text;
		}
		else if (localName.equals(FROM_AIRPORT_CODE)) {
			sector.departureAirportCode = text;
		}
		else if (localName.equals(FROM_AIRPORT_NAME)) {
			sector.departureAirportName = text;
		}
		else if (localName.equals(FROM_CITY_CODE)) {
			sector.departureCityCode = text;
		}
		else if (localName.equals(FROM_CITY_NAME)) {
			sector.departureCityName = text;
		}
		else if (localName.equals(FROM_TERMINAL)) {
			sector.departureTerminal = text;
		}
		else if (localName.equals(SCHEDULED_DEP_TIME)) {
			sector.scheduledDepDateTime = text;
			// Takes the date from characters 0-9 and HH:mm from characters 11-15, so a
			// yyyy-MM-ddTHH:mm:ss value loses its seconds. The value must be at least 16
			// characters long.
			String date = text.substring(0, 10);
			String time = text.substring(11, 16);
			sector.scheduledDepDate = date;
			sector.scheduledDepTime = time;
		}
		else if (localName.equals(REPORTED_DEP_TIME)) {
			sector.reportedDepDateTime = text;
			// Reported times may be blank or short, so the raw text is always kept and the split
			// fields are set only when at least 16 characters are present.
			if (text.length() >= 16) {
			String date = text.substring(0, 10);
			String time = text.substring(11, 16);
			sector.reportedDepDate = date;
			sector.reportedDepTime = time;
			}
		}
		else if (localName.equals(DEP_STATUS)) {
			// Planned and Probable are both stored as Estimated. Cancelled also marks the on-time
			// indicator, so a later FlightOnTimeIndicator element cannot replace it.
			if (text.equals("Planned") || text.equals("Probable")) {
				text = "Estimated";
			}
			else if (text.equals("Cancelled")) {
				sector.onTimeIndicator = "Cancelled";
			}
			sector.departureStatus = text;
		}
		else if (localName.equals(TO_AIRPORT_CODE)) {
			sector.arrivalAirportCode = text;
		}
		else if (localName.equals(TO_AIRPORT_NAME)) {
			sector.arrivalAirportName = text;
		}
		else if (localName.equals(TO_CITY_CODE)) {
			sector.arrivalCityCode = text;
		}
		else if (localName.equals(TO_CITY_NAME)) {
			sector.arrivalCityName = text;
		}
		else if (localName.equals(TO_TERMINAL)) {
			sector.arrivalTerminal = text;
		}
		else if (localName.equals(SCHEDULED_ARR_TIME)) {
			sector.scheduledArrDateTime = text;
			String date = text.substring(0, 10);
			String time = text.substring(11, 16);
			sector.scheduledArrDate = date;
			sector.scheduledArrTime = time;
		}
		else if (localName.equals(REPORTED_ARR_TIME)) {
			sector.reportedArrDateTime = text;
			if (text.length() >= 16) {
			String date = text.substring(0, 10);
			String time = text.substring(11, 16);
			sector.reportedArrDate = date;
			sector.reportedArrTime = time;
			}
		}
		else if (localName.equals(ARR_STATUS)) {
			// Uses the same mapping as the departure status; either status being Cancelled marks
			// the sector's indicator.
			if (text.equals("Planned") || text.equals("Probable")) {
				text = "Estimated";
			}
			else if (text.equals("Cancelled")) {
				sector.onTimeIndicator = "Cancelled";
			}
			sector.arrivalStatus = text;
		}
		else if (localName.equals(OP_CARRIER_CODE)) {
			sector.operatingCarrierCode = text;
		}
		else if (localName.equals(OP_CARRIER_NAME)) {
			sector.operatingCarrierName = text;
		}
		else if (localName.equals(AC_TYPE_CODE)) {
			sector.aircraftTypeCode = text;
		}
		else if (localName.equals(ON_TIME_IND)) {
			// Skipped once either status branch has set Cancelled, so the indicator keeps that
			// value whatever the feed sends.
			if (sector.onTimeIndicator != "Cancelled") {
				sector.onTimeIndicator = text;
			}
		}
		else if (localName.equals(GATE_NUMBER)) {
			sector.gateNumber = text;
		}
		else if (localName.equals(GATE_STATUS)) {
			sector.gateStatus = text;
		}
		// Clearing here means text that follows a child's end tag starts a fresh buffer for the
		// parent.
		currentElement = "";
		text = "";	
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split one element's text across several calls, so chunks are appended; for
		// example, "Gat" followed by "e 5" gives "Gate 5".
		text = text+(new String(ch, start, length));
	}
	

}
