/*
 * Reads the outcome of an add-booking SOAP call from an already parsed envelope. Success comes
 * from the response's flag, and the error code and message come from its WSError code and reason.
 * Each getter walks envelope, body, response and WSError in turn, so callers can pass any
 * envelope.
 */
package com.ba.mobile.connect.xmlhandler;

import com.ba.mobile.connect.framework.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

public class AddBookingParser extends ServerParserImpl {
	@Override
	public boolean isSuccess(SoapEnvelope soapEnvelope) {
		// Each level is null-checked, so a missing body or response gives false
		// instead of an exception.
		return soapEnvelope != null && soapEnvelope.getBody() != null
				&& soapEnvelope.getBody().getAddBookingResponse() != null
				&& soapEnvelope.getBody().getAddBookingResponse().isSuccess();
	}

	@Override
	public String getErrorCode(SoapEnvelope soapEnvelope) {
		// Gives null both when the response carries no WSError and when any outer level is
		// missing.
		return soapEnvelope != null && soapEnvelope.getBody() != null
				&& soapEnvelope.getBody().getAddBookingResponse() != null
				&& soapEnvelope.getBody().getAddBookingResponse().getWSError() != null ?
				soapEnvelope.getBody().getAddBookingResponse().getWSError().getCode() :
				null;
	}

	@Override
	public String getErrorMessage(SoapEnvelope soapEnvelope) {
		return soapEnvelope != null && soapEnvelope.getBody() != null
				&& soapEnvelope.getBody().getAddBookingResponse() != null
				&& soapEnvelope.getBody().getAddBookingResponse().getWSError() != null ?
				soapEnvelope.getBody().getAddBookingResponse().getWSError().getReason() :
				null;
	}
}
