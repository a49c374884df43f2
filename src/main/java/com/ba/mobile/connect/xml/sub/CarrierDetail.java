package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * Represent a transport provider
 * 
 */
@Root(name="CarrierDetail", strict=false)
public class CarrierDetail {
	/**
	 * carrierName is parsed but has no getter here.
	 */
	@Element(name="CarrierCode", required=false)
	protected String carrierCode;
	@Element(name="CarrierName", required=false)
	protected String carrierName;
	
	/**
	 * Gets the value of the carrierCode property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCarrierCode() {
	    // Null when CarrierCode is absent.
	    return carrierCode;
	}

}
