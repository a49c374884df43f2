package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;

import unnamed.ParsedResponse;

/**
 * Plain text downloads have no SOAP error to read, so every error accessor returns null or false.
 */
public class TextFileDownloadParser extends ServerParserImpl
{

	@Override
	public String getErrorCode(ParsedResponse result)
	{
		String errorCode = null;
		return errorCode;
	}
	
	@Override
	public String getErrorMessage(ParsedResponse result)
	{
		String errorMessage = null;
		return errorMessage;
	}
	
	@Override
	public boolean matchesError(ParsedResponse result)
	{
		return false;
	}

	@Override
	public boolean isTextDownload()
	{
		// Marks responses handled by this parser as plain text downloads.
		return true;
	}
}
