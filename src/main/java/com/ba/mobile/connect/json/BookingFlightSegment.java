package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingFlightSegment {

	/**
	 * There are no getters. The nested identifier is serialized as its own object.
	 */
	@Expose
	@SerializedName("flightIdentifier")
	private FlightIdentifier flightIdentifier;

	@Expose
	@SerializedName("boardingAirportCode")
	private String boardingAirportCode;

	@Expose
	@SerializedName("boardingDateTime")
	private String boardingDateTime;

	@Expose
	@SerializedName("disembarkingAirportCode")
	private String disembarkingAirportCode;

	@Expose
	@SerializedName("bookingStatusCode")
	private String bookingStatusCode;

	/**
	 * Instantiates a new booking flight segment.
	 * 
	 * @param flightIdentifier
	 *            the flight identifier
	 * @param boardingAirportCode
	 *            the boarding airport code
	 * @param boardingDateTime
	 *            the boarding date time
	 * @param disembarkingAirportCode
	 *            the disembarking airport code
	 * @param bookingStatusCode
	  *            the booking status code
	 */
	public BookingFlightSegment(FlightIdentifier flightIdentifier,
			String boardingAirportCode, String boardingDateTime,
			String disembarkingAirportCode, String bookingStatusCode) {
		// Values are stored as given, with no null or format checks.
		this.flightIdentifier = flightIdentifier;
		this.boardingAirportCode = boardingAirportCode;
		this.boardingDateTime = boardingDateTime;
		this.disembarkingAirportCode = disembarkingAirportCode;
		this.bookingStatusCode = bookingStatusCode;
	}
}
