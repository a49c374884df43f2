/*
 * Pulls the error code and reason out of a paid-seat-availability SOAP reply and decides whether
 * the reply is usable. Each method walks the envelope, body, paid-seat-availability response and
 * its WSError, and yields null or false when a link is missing. A reply counts as valid when the
 * response is present and carries no WSError. So the extract methods return values only for
 * replies this parser judges invalid.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class GetPaidSeatAvailabilityParser extends ServerParserImpl
{

	@Override
	public String extractCode(ServerResponse result)
	{
		String errorCode = null;
		if (result != null && result instanceof SoapEnvelope)
		{
			SoapEnvelope se = (SoapEnvelope) result;
			if (se.getBody() != null && se.getBody().getPaidSeatAvailabilityResponse() != null && se.getBody().getPaidSeatAvailabilityResponse().getWSError() != null)
			{
				errorCode = se.getBody().getPaidSeatAvailabilityResponse().getWSError().getCode();
			}
		}

		return errorCode;
	}

	@Override
	public String extractMessage(ServerResponse result)
	{
		String errorMessage = null;
		if (result != null && result instanceof SoapEnvelope)
		{
			SoapEnvelope se = (SoapEnvelope) result;
			if (se.getBody() != null && se.getBody().getPaidSeatAvailabilityResponse() != null && se.getBody().getPaidSeatAvailabilityResponse().getWSError() != null)
			{
				errorMessage = se.getBody().getPaidSeatAvailabilityResponse().getWSError().getReason();
			}
		}

		return errorMessage;
	}

	@Override
	public boolean isValidResponse(ServerResponse result)
	{
		// Null or non-envelope input skips the block and returns false.
		boolean hasError = false;
		if (result instanceof SoapEnvelope)
		{
			SoapEnvelope soapEnvelope = (SoapEnvelope) result;
			if ((soapEnvelope.getBody()!=null) &&  (soapEnvelope.getBody().getPaidSeatAvailabilityResponse()!=null)  &&  (soapEnvelope.getBody().getPaidSeatAvailabilityResponse().getWSError() == null))
			{
				hasError = true;
			}
			else
			{
				hasError = false;
			}
		}

		return hasError;
	}

}
