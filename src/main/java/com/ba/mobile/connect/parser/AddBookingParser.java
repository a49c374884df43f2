/*
 * Reads the error code and reason out of a SOAP envelope holding an add-booking reply, and judges
 * whether that reply succeeded. Both extract methods walk the same chain: envelope, body,
 * add-booking response, then its WSError. They return null as soon as any link is absent or the
 * input is not a SoapEnvelope. Validity comes from the response's own isSuccess flag rather than
 * from the WSError, so a reply can count as valid while still carrying an error object.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStrings;
import unnamed.ServerResponse;

public class AddBookingParser extends ServerParserImpl
{

	@Override
	public String extractCode(ServerResponse result)
	{
		// Stays null unless every link is present; for example, a body with no add-booking
		// response gives null.
		String errorCode = null;
		if (result != null && result instanceof SoapEnvelope)
		{
			SoapEnvelope se = (SoapEnvelope) result;
			if (se.getBody() != null && se.getBody().getAddBookingResponse() != null && se.getBody().getAddBookingResponse().getWSError() != null)
			{
				errorCode = se.getBody().getAddBookingResponse().getWSError().getCode();
			}
		}

		return errorCode;
	}

	@Override
	public String extractMessage(ServerResponse result)
	{
		// The null rules match extractCode; only the message is read here.
		String errorMessage = null;
		if (result != null && result instanceof SoapEnvelope)
		{
			SoapEnvelope se = (SoapEnvelope) result;
			if (se.getBody() != null && se.getBody().getAddBookingResponse() != null && se.getBody().getAddBookingResponse().getWSError() != null)
			{
				errorMessage = se.getBody().getAddBookingResponse().getWSError().getReason();
			}
		}

		return errorMessage;
	}

	@Override
	public List<ServerErrorEnum> getErrorTypes()
	{
		// A fresh list is built on each call, so a caller that changes it does not affect later
		// calls.
		List<ServerErrorEnum> errorEnums = new ArrayList<>();

		errorEnums.add(ServerErrorEnum.MBS50065);
		errorEnums.add(ServerErrorEnum.MBS50066);
		errorEnums.add(ServerErrorEnum.MBS50067);
		errorEnums.add(ServerErrorEnum.MBS50068);
		errorEnums.add(ServerErrorEnum.MBS50069);
		errorEnums.add(ServerErrorEnum.MBS50071);

		return errorEnums;
	}

	@Override
	public boolean isValidResponse(ServerResponse result)
	{
		// Set true only when the body and the add-booking response exist and isSuccess reports
		// true; null or non-envelope input returns false.
		boolean hasError = false;
		if (result instanceof SoapEnvelope)
		{
			SoapEnvelope soapEnvelope = (SoapEnvelope) result;
			if ((soapEnvelope.getBody() != null) && (soapEnvelope.getBody().getAddBookingResponse() != null) && soapEnvelope.getBody().getAddBookingResponse().isSuccess())
			{
				hasError = true;
			}
		}

		return hasError;
	}
	
	@Override
	public int getMaxRetries()
	{
		return AppStrings.mbk_addbook_err_general_message;
	}
	
	@Override
	public int getTimeoutSeconds()
	{
		return AppStrings.mbk_addbook_err_general_title;
	}
}
