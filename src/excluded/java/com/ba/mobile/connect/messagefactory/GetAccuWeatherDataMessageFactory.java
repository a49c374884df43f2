/*
 * Builds the weather data request path from a location ID and the decoded API key, and supplies
 * AccuWeatherDataJson to parse the reply.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.AccuWeatherDataJson;
import com.ba.mobile.connect.json.FirstJsonElement;

import java.util.Map;

import unnamed.ExceptionLogger;
import unnamed.KeyDecoder;
import unnamed.ServerConfig;

public class GetAccuWeatherDataMessageFactory extends ServerMessageFactoryImpl {
	
	@Override
	public FirstJsonElement createJsonElement() {
		return new AccuWeatherDataJson();
	}

	@Override
	public String buildMessage(Map<String, Object> outboundMessageData) {
		// With locationID "12345" the result is "12345.json?apikey=" followed by the decoded key.
		// If an exception is thrown, it is logged and the text appended so far is returned.
		StringBuffer messageFromLocation = new StringBuffer();
		
		try {
			// Add the Location ID
			messageFromLocation.append(outboundMessageData.get("locationID") + ".json?");
			// Add API key
			messageFromLocation.append("apikey=" + KeyDecoder.decode(ServerConfig.server_accuweather_key));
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
