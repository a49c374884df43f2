/*
 * Parses the weather JSON held in the inherited json field into WeatherData. getCurrentConditions
 * reads one current-conditions object, and getDailyForecasts reads a headline plus a
 * DailyForecasts array. Each method reads a field only when its key is present and otherwise keeps
 * a default. Any exception is logged through ExceptionLogger and makes the method return null
 * instead of partly filled data.
 */
package com.ba.mobile.connect.json;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ExceptionLogger;
import unnamed.WeatherCondition;
import unnamed.WeatherData;
import unnamed.DebugLog;

public class AccuWeatherDataJson extends FirstJsonElement {
	
    private static final String ACCUWEATHER_TAG_IS_DAY = "IsDayTime";

    private static final String ACCUWEATHER_TAG_ICON = "WeatherIcon";

    private static final String ACCUWEATHER_TAG_TEMPERATURE = "Temperature";
	private static final String ACCUWEATHER_TAG_METRIC = "Metric";
	private static final String ACCUWEATHER_TAG_IMPERIAL = "Imperial";
		private static final String ACCUWEATHER_TAG_TEMP_VALUE = "Value";
		private static final String ACCUWEATHER_TAG_TEMP_UNIT = "Unit";
	
	/**
	 * Builds a WeatherData holding exactly one WeatherCondition. Missing keys fall back to
	 * daytime, icon 0 and empty temperature strings, so a null json still yields one condition
	 * made only of these defaults.
	 */
	public WeatherData getCurrentConditions() {
		
		WeatherData data = null;
		
		try {
			
			data = new WeatherData();
			
			boolean isDayTime = true;
			int icon = 0;
			String temperatureMetric = "";
			String temperatureImperial = "";
			
			if (this.json != null) {
				if (this.json.has(ACCUWEATHER_TAG_IS_DAY)) {
					isDayTime = this.json.getBoolean(ACCUWEATHER_TAG_IS_DAY);
				}
				
				if (this.json.has(ACCUWEATHER_TAG_ICON)) {
					icon = this.json.getInt(ACCUWEATHER_TAG_ICON);
				}
				
				// Temperature nests a Metric and an Imperial object, each with its own Value;
				// {"Metric":{"Value":"21"},"Imperial":{"Value":"70"}} gives temperatureMetric "21"
				// and temperatureImperial "70".
				if (this.json.has(ACCUWEATHER_TAG_TEMPERATURE)) {
					JSONObject temp = this.json.getJSONObject(ACCUWEATHER_TAG_TEMPERATURE);
					
					if (temp.has(ACCUWEATHER_TAG_METRIC)) {
						JSONObject tempMetric = temp.getJSONObject(ACCUWEATHER_TAG_METRIC);
						
						if (tempMetric.has(ACCUWEATHER_TAG_TEMP_VALUE)) {
							temperatureMetric = tempMetric.getString(ACCUWEATHER_TAG_TEMP_VALUE);
						}
					}
					
					if (temp.has(ACCUWEATHER_TAG_IMPERIAL)) {
						JSONObject tempImperial = temp.getJSONObject(ACCUWEATHER_TAG_IMPERIAL);
						
						if (tempImperial.has(ACCUWEATHER_TAG_TEMP_VALUE)) {
							temperatureImperial = tempImperial.getString(ACCUWEATHER_TAG_TEMP_VALUE);
						}
					}
				}
			}
			
			WeatherCondition wc = new WeatherCondition(temperatureMetric, temperatureImperial, icon, isDayTime);
			data.add(wc);
		} catch (Exception e) {
			// If any exception hits the method, then return null as the data isn't valid for any of the data elements
			ExceptionLogger.log(e);
			data = null;
		}
		
		return data;
	}
	
    private static final String ACCUWEATHER_HEADLINE = "Headline";
    private static final String ACCUWEATHER_MOBILE_LINK = "MobileLink";
    
    private static final String ACCUWEATHER_DAILY_FORECASTS = "DailyForecasts";
	private static final String ACCUWEATHER_MINIMUM = "Minimum";
	private static final String ACCUWEATHER_MAXIMUM = "Maximum";
   
    private static final String ACCUWEATHER_DAY = "Day";
    private static final String ACCUWEATHER_NIGHT = "Night";
    
    private static final String ACCUWEATHER_ICON = "Icon";
    private static final String ACCUWEATHER_ICON_PHRASE = "IconPhrase";
    
    private static final String ACCUWEATHER_TIME = "EpochDate";
    private static final String ACCUWEATHER_DATE = "Date";
	
	/**
	 * Builds a WeatherData from a forecast response: the headline's MobileLink, if present, then
	 * one WeatherCondition per DailyForecasts entry that passes isValid. With a null json or no
	 * DailyForecasts key, it logs a debug message and returns an empty WeatherData, not null.
	 */
	public WeatherData getDailyForecasts() {
		
		WeatherData data = null;
		
		try {
			
			data = new WeatherData();
			WeatherCondition condition = null;
			
			// Grab the mobile link
			if (this.json != null) {
				if (this.json.has(ACCUWEATHER_HEADLINE)) {
					JSONObject headline = this.json.getJSONObject(ACCUWEATHER_HEADLINE);
					
					if (headline.has(ACCUWEATHER_MOBILE_LINK)) {
						data.setMobileLink(headline.getString(ACCUWEATHER_MOBILE_LINK));
					}
				}
			}
			
			
			
			if (this.json != null && this.json.has(ACCUWEATHER_DAILY_FORECASTS)) {
				
				// The array is fetched with getString and parsed again into a JSONArray, then
				// walked in index order.
				JSONArray forecasts = new JSONArray(this.json.getString(ACCUWEATHER_DAILY_FORECASTS));
				
				for (int i = 0; i < forecasts.length(); i++) {
					// Get each daily forecast object
					final JSONObject forecast = forecasts.getJSONObject(i);
					
					// Each slot stays null unless its Minimum or Maximum object reports that unit,
					// so each bound fills only one of its two slots.
					String minF = null;
					String maxF = null;
					String minC = null;
					String maxC = null;

					if (forecast.has(ACCUWEATHER_TAG_TEMPERATURE)) {
						// Grab temperature object
						JSONObject temp = forecast.getJSONObject(ACCUWEATHER_TAG_TEMPERATURE);
						
						if (temp.has(ACCUWEATHER_MINIMUM)) {
							// Grab minimum object
							JSONObject min = temp.getJSONObject(ACCUWEATHER_MINIMUM);
							
							String minVal = null;
							
							if (min.has(ACCUWEATHER_TAG_TEMP_VALUE)) {
								minVal = min.getString(ACCUWEATHER_TAG_TEMP_VALUE);
							}
								
							String minUnit = null;
							
							if (min.has(ACCUWEATHER_TAG_TEMP_UNIT)) {
								minUnit = min.getString(ACCUWEATHER_TAG_TEMP_UNIT);
							}
							
							// The unit picks the slot: {"Value":"12","Unit":"C"} sets minC to
							// "12", while any other unit, such as "F", sets minF instead; the
							// maximum below splits the same way.
							if (minUnit.equals("C")) {
								minC = minVal;
							} else {
								minF = minVal;
							}
						}
						
						if (temp.has(ACCUWEATHER_MAXIMUM)) {
							JSONObject max = temp.getJSONObject(ACCUWEATHER_MAXIMUM);
							
							String maxVal = null;
							
							if (max.has(ACCUWEATHER_TAG_TEMP_VALUE)) {
								maxVal = max.getString(ACCUWEATHER_TAG_TEMP_VALUE);
							}
								
							String maxUnit = null;
							
							if (max.has(ACCUWEATHER_TAG_TEMP_UNIT)) {
								maxUnit = max.getString(ACCUWEATHER_TAG_TEMP_UNIT);
							}
							
							if (maxUnit.equals("C")) {
								maxC = maxVal;
							} else {
								maxF = maxVal;
							}
						}
					}
					
					int dayIcon = 0;
					String dayIconPhrase = null;
					int nightIcon = 0;
					String nightIconPhrase = null;
					
					if (forecast.has(ACCUWEATHER_DAY)) {
						JSONObject day = forecast.getJSONObject(ACCUWEATHER_DAY);
						
						if (day.has(ACCUWEATHER_ICON)) {
							dayIcon = day.getInt(ACCUWEATHER_ICON);
						}
						
						if (day.has(ACCUWEATHER_ICON_PHRASE)) {
							dayIconPhrase = day.getString(ACCUWEATHER_ICON_PHRASE);
						}
					}
					
					if (forecast.has(ACCUWEATHER_NIGHT)) {
						JSONObject night = forecast.getJSONObject(ACCUWEATHER_NIGHT);
						
						if (night.has(ACCUWEATHER_ICON)) {
							nightIcon = night.getInt(ACCUWEATHER_ICON);
						}
						
						if (night.has(ACCUWEATHER_ICON_PHRASE)) {
							nightIconPhrase = night.getString(ACCUWEATHER_ICON_PHRASE);
						}
					}
					
					long time = 0L;
					String date = null;
					
					if (forecast.has(ACCUWEATHER_TIME)) {
						time = forecast.getLong(ACCUWEATHER_TIME);
					}
					
					if (forecast.has(ACCUWEATHER_DATE)) {
						date = forecast.getString(ACCUWEATHER_DATE);
					}
					
				
					// The daytime flag is a fixed true here, whereas getCurrentConditions reads
					// IsDayTime from the JSON.
					condition = new WeatherCondition(minC, maxC, minF, maxF, dayIcon, nightIcon, true, time, date, dayIconPhrase, nightIconPhrase);
					
					// Entries that isValid rejects are dropped without logging, so data can hold
					// fewer conditions than the array has, or none.
					if (condition.isValid()) {
						data.add(condition);
					}
				}
			} else {
				DebugLog.log("No Daily Forecasts");
			}
		} catch (Exception e) {
			// If any exception hits the method, then return null as the data isn't valid for any of the data elements
			ExceptionLogger.log(e);
			// An exception inside the loop also discards the conditions already added, so the
			// caller gets null.
			data = null;
		}
		
		return data;
	}
}
