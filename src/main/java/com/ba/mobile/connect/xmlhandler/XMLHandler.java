/*
 * Builds a list of Flight objects, each holding its Sector legs, from a flight-status XML feed
 * through SAX callbacks. startElement opens a new Flight or Sector and clears the text buffer, and
 * characters gathers element text. endElement attaches a finished sector to the open flight and a
 * finished flight to the list, and copies leaf text into the open flight or sector. The open
 * flight and sector are shared state, so field elements must sit inside them. Each flight gets the
 * departures flag given to the constructor.
 */
package com.ba.mobile.connect.xmlhandler;

import com.ba.mobile.model.Flight;
import com.ba.mobile.model.Sector;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandler extends DefaultHandler{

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
	
	private Flight flight ;
	private Sector sector;
	
	private String  text;
	private String currentElement;
	private boolean areDepartures;
	/**
	 * Created once per handler and never cleared, so parsing a second document with the same
	 * instance appends to the earlier flights.
	 */
	private ArrayList<Flight> flights = new ArrayList<Flight> ();
	
	public XMLHandler(boolean areDepartures){
		// The flag is copied onto the isDeparture field of every Flight created in startElement.
		this.areDepartures = areDepartures;
	}
	
	/** This public method is called to get all the data collected from the xml.
	 * A flight is added each time endElement sees a closing Flight tag. */
	public ArrayList<Flight> getParsedData(){
		// Returns the list itself. A flight appears only after its closing Flight tag, so a
		// document cut off mid-flight leaves that flight out.
		return this.flights;
	}
	
	@Override
	public void startDocument() throws SAXException {
	}
	
	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}
	
	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName,String qName, Attributes atts) throws SAXException {
		
		// reset the tag value
		this.currentElement = localName;
		this.text = "";
		
		// start a new flight or sector
		if (currentElement.equals(FLIGHT)) {
			flight = new Flight();
			flight.isDeparture = this.areDepartures;
		}
		if (currentElement.equals(SECTOR)) {
			sector = new Sector();
		}
    	
	}
	
	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException{
		
		// The Flight and Sector closings are checked in their own if statements, so they run
		// independently of the else-if chain below.
		if (localName.equals(FLIGHT)) {
			if (this.flight != null) 
			{
				this.flights.add(this.flight);
				this.flight = null;
			}
		}
		
		if (localName.equals(SECTOR)) {
			if (this.sector != null) 
			{
				// The sector is added to whichever flight is open, so Sector elements must be
				// nested inside a Flight element.
				this.flight.sectors.add(this.sector);
				this.sector = null;
			}
		}
		
		// At most one element name matches from here. Carrier code and flight number go on the
		// flight; all other fields go on the open sector.
		if (localName.equals(CARRIER_CODE)){
			flight.carrierCode = this.text;
		}
		else if (localName.equals(FLIGHT_NUMBER)){
			flight.flightNumber = this.text;
		}
		
		else if (localName.equals(FROM_AIRPORT_CODE)){
			sector.departureAirportCode = this.text;
		}
		else if (localName.equals(FROM_AIRPORT_NAME)){
			sector.departureAirportName = this.text;
		}
		else if (localName.equals(FROM_CITY_CODE)){
			sector.departureCityCode = this.text;
		}
		else if (localName.equals(FROM_CITY_NAME)){
			sector.departureCityName = this.text;
		}
		else if (localName.equals(FROM_TERMINAL)){
			sector.departureTerminal = this.text;
		}
		else if (localName.equals(SCHEDULED_DEP_TIME)){
			sector.scheduledDepDateTime = this.text;
			// The date is the first ten characters and the time is characters 11 to 15, skipping
			// the separator at index 10. Unlike the reported times, there is no length check here,
			// so the scheduled value must hold at least 16 characters.
			String depDate = text.substring(0, 10);
			String depTime = text.substring(11, 16);
			
			sector.scheduledDepDate = depDate;
			sector.scheduledDepTime = depTime;
		}
		else if (localName.equals(REPORTED_DEP_TIME)){
			sector.reportedDepDateTime = this.text;
			// A reported time shorter than 16 characters, such as an empty element, stores only
			// the raw string and leaves the split date and time unset.
			if (text.length() >= 16) {
			String depDate = text.substring(0, 10);
			String depTime = text.substring(11, 16);
			
			sector.reportedDepDate = depDate;
			sector.reportedDepTime = depTime;
			}
		}
		else if (localName.equals(DEP_STATUS)){
			// A Planned or Probable status is stored as "Estimated". Cancelled is stored as is and
			// also sets the sector's on-time indicator to "Cancelled".
			if(text.equals("Planned") || text.equals("Probable") )
			{
				text = "Estimated";
			}
			else if(text.equals("Cancelled") )
			{
				sector.onTimeIndicator = "Cancelled";
			}
			sector.departureStatus = this.text;
		}
		
		else if (localName.equals(TO_AIRPORT_CODE)){
			sector.arrivalAirportCode = this.text;
		}
		else if (localName.equals(TO_AIRPORT_NAME)){
			sector.arrivalAirportName = this.text;
		}
		else if (localName.equals(TO_CITY_CODE)){
			sector.arrivalCityCode = this.text;
		}
		else if (localName.equals(TO_CITY_NAME)){
			sector.arrivalCityName = this.text;
		}
		else if (localName.equals(TO_TERMINAL)){
			sector.arrivalTerminal = this.text;
		}
		else if (localName.equals(SCHEDULED_ARR_TIME)){
			sector.scheduledArrDateTime = this.text;
			String arrDate = text.substring(0, 10);
			String arrTime = text.substring(11, 16);
			
			sector.scheduledArrDate = arrDate;
			sector.scheduledArrTime = arrTime;
		}
		else if (localName.equals(REPORTED_ARR_TIME)){
			sector.reportedArrDateTime = this.text;
			if (text.length() >= 16) {
			String arrDate = text.substring(0, 10);
			String arrTime = text.substring(11, 16);
			
			sector.reportedArrDate = arrDate;
			sector.reportedArrTime = arrTime;
			}
		}
		else if (localName.equals(ARR_STATUS)){
			// Same mapping as the departure status, so a cancelled arrival also marks the
			// indicator.
			if(text.equals("Planned") || text.equals("Probable") )
			{
				text = "Estimated";
			}
			else if(text.equals("Cancelled") )
			{
				sector.onTimeIndicator = "Cancelled";
			}
			sector.arrivalStatus = this.text;
		}
		
		else if (localName.equals(OP_CARRIER_CODE)){
			sector.operatingCarrierCode = this.text;
		}
		else if (localName.equals(OP_CARRIER_NAME)){
			sector.operatingCarrierName = this.text;
		}
		else if (localName.equals(AC_TYPE_CODE)){
			sector.aircraftTypeCode = this.text;
		}
		else if (localName.equals(ON_TIME_IND)){
			//already set to cancelled so do not reset
			if(sector.onTimeIndicator != "Cancelled")
			{
				sector.onTimeIndicator = this.text;
			}
		}
		else if (localName.equals(GATE_NUMBER)){
			sector.gateNumber = this.text;
		}
		else if (localName.equals(GATE_STATUS)){
			sector.gateStatus = this.text;
		}
		
		// reset
		this.currentElement = "";
		this.text = "";
	}
	
	
	@Override
	public void characters(char[] ch, int start, int length) {
		/** The parser may call characters several times for a single text node,
		 * so each chunk is appended to the current text. */
		this.text += new String(ch, start, length);
	}
}
