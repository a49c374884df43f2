/*
 * Holds one flight and its sectors and writes them as an XML Flight element: carrier code, flight
 * number, then each sector's own XML in list order.
 */
package com.ba.mobile.rtad;

import java.util.ArrayList;

public class Flight {
	public String carrierCode, flightNumber;
	public ArrayList<Sector> sectors;
	public boolean isDeparture;
	public String toXmlString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append(String.format("<Flight>\n<MarketingCarrierCode>%s</MarketingCarrierCode>\n<FlightNumber>%s</FlightNumber>\n", carrierCode, flightNumber));
		for(Sector s : sectors)
			ret.append(s.toXmlString());
		ret.append("</Flight>");
		return ret.toString();
	}
	/**
	 * The list starts empty, so a flight without sectors still serialises with its two fields.
	 */
	public Flight()
	{
		sectors = new ArrayList<Sector>();
	}
}
