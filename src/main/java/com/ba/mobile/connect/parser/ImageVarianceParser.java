/*
 * A parsed response is valid only when it is an ImageVariants that carries a city code; responses
 * are never treated as empty.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.ImageVariants;

import unnamed.ServerResponse;

public class ImageVarianceParser extends ServerParserImpl {

	@Override
	public boolean isEmptyResponse() {
		return false;
	}

	@Override
	public boolean isValidResponse(ServerResponse parsedData) {
		if(!(parsedData instanceof ImageVariants)) return false;
		ImageVariants v = (ImageVariants) parsedData;
		return !(v == null || v.getCityCode() == null);
	}
}
