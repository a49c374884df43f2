/*
 * Kinds of request: booking, price quote or payment options.
 */
package com.ba.mobile.connect.json.nfs;

public enum RequestType
{

	BOOKING,
	PRICE_QUOTE,
	PAYMENT_OPTIONS;

}
