/*
 * Treats a response as valid only when it is a Sales object with a non-empty sales list.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.Sales;

import unnamed.ServerResponse;

/**
 * Class to make distinction between success and failure
 *
 */
public class SaleBannersParser extends ServerParserImpl {

	@Override
	public boolean isValidResponse(ServerResponse responseObj) {
		// instanceof is false for null, so null input returns false here.
		if (!(responseObj instanceof Sales)) {
			return false;
		}
		
		Sales salesObject = (Sales) responseObj;
		
		return salesObject != null && !salesObject.getSales().isEmpty();
	}
}
