package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The flight number is a String, so any leading zeros are sent exactly as given.
 */
public class FlightIdentifier {

	@Expose
	@SerializedName("carrierCode")
	private String carrierCode;

	@Expose
	@SerializedName("flightNumber")
	private String flightNumber;

	/**
	 * Instantiates a new flight identifier.
	 * 
	 * @param carrierCode
	 *            the carrier code
	 * @param flightNumber
	 *            the flight number
	 */
	public FlightIdentifier(String carrierCode, String flightNumber) {
		this.carrierCode = carrierCode;
		this.flightNumber = flightNumber;
	}
}
