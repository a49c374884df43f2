/*
 * Reports no error code or message for any response, never accepts a response as valid, and always
 * answers that errors exist, whatever it is given.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;

import unnamed.ServerResponse;

public class TextFileDownloadParser extends ServerParserImpl
{

	@Override
	public String extractCode(ServerResponse result)
	{
		String errorCode = null;
		return errorCode;
	}
	
	@Override
	public String extractMessage(ServerResponse result)
	{
		String errorMessage = null;
		return errorMessage;
	}
	
	@Override
	public boolean isValidResponse(ServerResponse result)
	{
		return false;
	}

	@Override
	public boolean hasErrors()
	{
		return true;
	}
}
