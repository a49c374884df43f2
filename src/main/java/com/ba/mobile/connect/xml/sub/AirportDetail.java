/*
 * Simple XML mapping of an airport's code and name. Both elements are optional, so either field
 * may stay null, and only the name has a getter.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Airport information
 * 
 *
 */
@Root(name="AirportDetail", strict=false)
public class AirportDetail {
	@Element(name="AirportCode", required=false)
	protected String airportCode;
	@Element(name="AirportName", required=false)
	protected String airportName;
	
	
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAirportName() {
	    return airportName;
	}

}
