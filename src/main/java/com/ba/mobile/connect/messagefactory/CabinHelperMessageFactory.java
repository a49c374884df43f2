/*
 * Builds the path for looking up the cabins offered between two locations. buildQueryString puts
 * the departure and arrival codes into a fixed path ending in /en. buildHeaders supplies no header
 * map, and the reply is read into a CabinHelperServerResponse.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.cabinhelper.CabinHelperServerResponse;

import java.util.Map;

import unnamed.ErrorLogger;

public class CabinHelperMessageFactory extends ServerMessageFactoryImpl
{
	@Override
	public int getRetryCount()
	{
		return -1;
	}

	@Override
	public int getTimeoutSeconds()
	{
		return -1;
	}

	@Override
	public boolean isSoap()
	{
		return true;
	}

	@Override
	public String buildQueryString(Map<String, Object> paramsMap)
	{
		StringBuffer queryString = new StringBuffer();

		try {
			// Codes are appended as given, without encoding, and a missing key appends the text
			// "null". Example: LON and NYC give /jsonp/cabinHelper/getCabinsForRoute/LON/NYC/en.
			queryString.append("/jsonp/cabinHelper/getCabinsForRoute/");
			queryString.append((String) paramsMap.get("departureCityOrAirportCode"));
			queryString.append("/");
			queryString.append((String) paramsMap.get("arrivalCityOrAirportCode"));
			queryString.append("/en");
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		return queryString.toString();
	}

	@Override
	public Map<String, String> buildHeaders(Map<String, Object> dataMap)
	{
		// Returns null instead of extending super.buildHeaders, so no transaction id or bearer
		// token is set here.
		return null;
	}

	@Override
	public FirstJsonElement createJsonElement()
	{
		return new CabinHelperServerResponse();
	}
}
