/*
 * Builds the IFE listing query from a departure date and flight number, adds a Client-Key header,
 * and supplies an empty IfeListing for the parser to fill.
 */
package com.ba.mobile.connect.messagefactory;

import android.util.Log;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.FirstElement;
import com.ba.mobile.connect.xml.ife.IfeListing;

import java.util.HashMap;
import java.util.Map;

import unnamed.DateUtils;
import unnamed.DebugFlags;

public class GetIFEContentMessageFactory extends ServerMessageFactoryImpl
{
	

	@Override
	public String buildBody( Map<String, Object> parameters )
	{
		
		// Reads the parameters "depatureDate", formatted through DateUtils into when, and
		// "flightNumber" into flight_no; a missing flight number is written as the text null.
		String urlString = String.format("pagename=xml&when=%1$s&class=all&flight_no=%2$s&ife_trailer_button=true", 
				DateUtils.getDateFormat().format(parameters.get("depatureDate")),
				parameters.get("flightNumber"));

		if (DebugFlags.isDebugEnabled())
		{
			Log.d("MOBILE", "url:" + urlString);
		}
		return urlString;
	}

	@Override
	public Map<String, String> buildHeaders(Map<String, Object> parameters) 
	{
		// Starts from the base headers built without parameters and casts them to HashMap, so the
		// base must return a HashMap or this line throws ClassCastException.
		HashMap<String, String> headerMap = (HashMap)super.buildHeaders(null);

		headerMap.put("Client-Key","YOUR_CLIENT_KEY");

		return headerMap;
	}
	
     
	@Override
	public FirstElement createResponseObject() 
	{
		return new IfeListing();
	}
	

	public int getConnectTimeout()
	{	

		return -1;
	}


	public int getReadTimeout()
	{	
    	return -1;
	}

}
