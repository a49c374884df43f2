/*
 * Maps a DestinationImages XML element to a ServerResponse with a destination city code and a
 * variant count; only the city code has a getter.
 */
package com.ba.mobile.connect.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.ServerResponse;

@Root(name="DestinationImages", strict=false)
public class ImageVariants extends ServerResponse {
	
	@Element(name="DestinationCityCode", required=false)
	protected String cityCode;
	
	@Element(name="Variants", required=false)
	protected int variants;

	/**
	 * @return the cityCode
	 */
	public String getCityCode() {
		return cityCode;
	}
}
