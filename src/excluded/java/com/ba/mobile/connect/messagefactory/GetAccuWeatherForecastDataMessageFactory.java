/*
 * Builds the same request as the data factory and adds a metric query parameter taken from the
 * application settings; AccuWeatherDataJson again parses the reply.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.AccuWeatherDataJson;
import com.ba.mobile.connect.json.FirstJsonElement;

import java.util.Map;

import unnamed.ExceptionLogger;
import unnamed.KeyDecoder;
import unnamed.ServerConfig;

public class GetAccuWeatherForecastDataMessageFactory extends ServerMessageFactoryImpl {
	
	@Override
	public FirstJsonElement createJsonElement() {
		return new AccuWeatherDataJson();
	}

	@Override
	public String buildMessage(Map<String, Object> outboundMessageData) {
		// The result has the form "<locationID>.json?apikey=<key>&metric=<setting>", with the
		// setting read when the message is built. If an exception is thrown, it is logged and the
		// text built so far is returned, which may lack the metric part.
		StringBuffer messageFromLocation = new StringBuffer();
		
		try {
			// Add the Location ID
			messageFromLocation.append(outboundMessageData.get("locationID") + ".json?");
			// Add API key
			messageFromLocation.append("apikey=" + KeyDecoder.decode(ServerConfig.server_accuweather_key));
			// Add metric request
			messageFromLocation.append("&metric=" + BritishAirwaysApplication.getInstance().getSettings().getMetricSetting());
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
