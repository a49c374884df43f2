/*
 * Turns an airport code into a location search query by looking up the airport's coordinates in
 * AirportDatabase. The reply is parsed by AccuWeatherLocationIdJson, whose getLocationId reads the
 * Key field.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.AccuWeatherLocationIdJson;
import com.ba.mobile.connect.json.FirstJsonElement;

import java.util.Map;

import unnamed.AirportDatabase;
import unnamed.ExceptionLogger;
import unnamed.KeyDecoder;
import unnamed.ServerConfig;

public class GetAccuWeatherLocationIdMessageFactory extends ServerMessageFactoryImpl {
	
	@Override
	public FirstJsonElement createJsonElement() {
		return new AccuWeatherLocationIdJson();
	}
	
	@Override
	public String buildMessage(Map<String, Object> outboundMessageData) {
		StringBuffer messageFromLocation = new StringBuffer();
		
		try {
			final String airportCode = (String) outboundMessageData.get("airportCode");
			
			// Get the location info from the airport code
			final Airport airport = AirportDatabase.getInstance().getAirport(airportCode);
			
			// An unknown airport, or one whose latitude and longitude are both 0.0, leaves the
			// buffer empty, so an empty string is returned. A single zero coordinate still passes
			// this check.
			if (airport != null && !(airport.getLatitude() == 0.0f && airport.getLongitude() == 0.0f)) {
				// Create the message
				// Add the location lat,long
				messageFromLocation.append("q=");
				// Coordinates are appended as floats, so 51.47 and -0.45 give
				// "q=51.47,-0.45&apikey=" followed by the decoded key.
				messageFromLocation.append(airport.getLatitude());
				messageFromLocation.append(",");
				messageFromLocation.append(airport.getLongitude());

				// Add the API key
				messageFromLocation.append("&apikey=" + KeyDecoder.decode(ServerConfig.server_accuweather_key));
			}
			
		} catch (Exception e) {
			ExceptionLogger.log(e);
		}
		
		return messageFromLocation.toString();
	}

	@Override
	public int getInputType() {
		return -1;
	}

	@Override
	public int getOutputType() {
		return -1;
	}
}
