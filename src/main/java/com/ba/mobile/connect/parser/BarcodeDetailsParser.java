/*
 * Parser that keeps all inherited behaviour except that it marks its calls as retryable.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;

public class BarcodeDetailsParser extends ServerParserImpl {

	@Override
	public boolean isRetryable() {
		return true;
	}

}
