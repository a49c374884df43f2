/*
 * Keeps per-service call statistics in one persisted settings string and reports them to Google
 * Analytics in batches. addData parses the stored string into a map of services. It then either
 * seeds a new entry for the service or merges the new call into its running totals. Once a
 * service's count reaches ten, it sends a summary and clears the whole stored string. Two nested
 * text formats are used: services joined by "&&" as "name::data", and fields within a service
 * joined by ";" as "key:value".
 */
package com.ba.mobile.connect.framework;

import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServerCallAnalyticsManager {

	/**
	 * Short keys in each service's field list. D and L hold running averages, L_COUNT counts calls
	 * whose length was nonzero, IO counts I/O errors, and SC and SE collect comma-joined values.
	 */
	private static final String START_FIRST = "START";
	private static final String END_LAST = "END";
	private static final String COUNT = "C";
	private static final String DURATION = "D";
	private static final String DURATION_MIN = "D_MIN";
	private static final String DURATION_MAX = "D_MAX";
	private static final String DATA_LENGTH = "L";
	private static final String DATA_LENGTH_MIN = "L_MIN";
	private static final String DATA_LENGTH_MAX = "L_MAX";
	private static final String DATA_LENGTH_COUNT = "L_COUNT";
	private static final String IO = "IO";
	private static final String STATUS_CODE = "SC";
	private static final String SERVER_ERROR = "SE";

	/**
	 * The first call seeds C=1 and each later call adds one, so the tenth recorded call triggers
	 * the send.
	 */
	private static final int COUNT_TO_SEND = 10;
	
	/**
	 * Saved data format:
	 * SERVICE_NAME::SAVED_DATA_FOR_SERVICE && SERVICE_NAME::SAVED_DATA_FOR_SERVICE
	 */
	public static void addData(ServerService service, ServerCallAnalyticsData analyticsData) {
		// Any exception is swallowed here, so a failure leaves the stored string as it was and
		// loses only this call's data.
		try {
			//Get data that's already saved
			String savedDataString = Utils.getSettings().getServerCallData();
			Map<String, String> savedDataMap = new HashMap<String, String>();
			String dataToSave = null;
			
			// Null means nothing was ever saved. The empty string left after a send goes to the
			// else branch and parses to an empty map.
			if (savedDataString == null) {
				//There is no data
				dataToSave = createFirstDataForService(analyticsData);
				savedDataMap.put(service.getServiceName(), dataToSave);
			} else {
				//Map the saved data
				savedDataMap = getGlobalSavedData(savedDataString);
				String serviceSavedData = getSavedDataForService(service, savedDataMap);
				if (serviceSavedData == null) {
					//There is no data for this service
					dataToSave = createFirstDataForService(analyticsData);
					savedDataMap.put(service.getServiceName(), dataToSave);
				} else {
					//There is data for this service. Aggregate.
					//Check if should sent
					String aggregatedData = aggregateDataForService(serviceSavedData, analyticsData);
					savedDataMap.put(service.getServiceName(), aggregatedData);
					if (getCountFromSavedData(aggregatedData) >= COUNT_TO_SEND) {
						//Send to Google Analytics and clear saved data
						String formattedDataForGoogleAnalytics = formatDataForAnalytics(aggregatedData);
						GoogleAnalyticsHelper.trackServerCallAnalytics(service.getServiceName(), formattedDataForGoogleAnalytics);
						// Clears the stored data for every service, not just the one sent.
						Utils.getSettings().setServerCallData("");
						return;
					}
				}
			}
			
			//If we got here, then we don't have the count to send, and we still need to save it
			dataToSave = convertGlobalMapDataToString(savedDataMap);
			if (dataToSave != null) {
				Utils.getSettings().setServerCallData(dataToSave);
			} else {
				if (Utils.debug) {
					Log.e("DEBUG","Server call analytics data to save is null: " + savedDataMap);
				}
			}
			
		} catch (Exception ex) {
			//Fail silently if error
			if (Utils.debug) {
				Log.e("DEBUG", "Cannot add server call analytics data " + ex);
			}
		}
	}

	/**
	 * Convert:
	 * SERVICE_NAME::SAVED_DATA_FOR_SERVICE && SERVICE_NAME::SAVED_DATA_FOR_SERVICE
	 * to a map
	 */
	private static Map<String, String> getGlobalSavedData(String savedDataString) {
		// Entries that do not split into exactly two parts around "::" are dropped, so an empty
		// string yields an empty map. Service names and data must not contain "&&" or "::".
		String[] savedDataStringSplit = savedDataString.split("&&");
		Map<String, String> savedDataMap = new HashMap<String, String>();
		for (int i=0;i<savedDataStringSplit.length;i++) {
			String[] serviceData = savedDataStringSplit[i].split("::");
			if (serviceData.length == 2) {
				savedDataMap.put(serviceData[0], serviceData[1]);
			}
		}
		return savedDataMap;
	}
	
	/**
	 * Convert the map to a string:
	 * SERVICE_NAME::SAVED_DATA_FOR_SERVICE && SERVICE_NAME::SAVED_DATA_FOR_SERVICE
	 */
	private static String convertGlobalMapDataToString(Map<String, String> data) {
		// Uses HashMap order, so the order of services in the string is unspecified; parsing does
		// not depend on it.
		String dataString = "";
		Iterator<String> keys = data.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			if (!dataString.equals("")) {
				dataString += "&&";
			}
			dataString += key + "::" + data.get(key);
		}
		if (Utils.debug) {
			Log.i("ServerCallAnalytics", dataString);
		}
		return dataString;
	}

	/**
	 * Return the string that hold the data for the service or null if not exists
	 */
	private static String getSavedDataForService(ServerService service, Map<String, String> savedDataMap) {
		if (savedDataMap.containsKey(service.getServiceName())) {
			return savedDataMap.get(service.getServiceName());
		}
		return null;
	}
	
	/**
	 * Upon creating the first 'data for service' string, create all the default values
	 */
	private static String createFirstDataForService(ServerCallAnalyticsData analyticsData) {
		// Seeds the average, minimum and maximum with this call's single value. L_COUNT is 1 only
		// for a nonzero length, so zero-length responses never enter the length average. A missing
		// status becomes "N/A" and a missing server error becomes "".
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put(COUNT, "1");
		String duration = "" + analyticsData.getDuration();
		dataMap.put(DURATION, duration);
		dataMap.put(DURATION_MIN,duration);
		dataMap.put(DURATION_MAX, duration);
		dataMap.put(START_FIRST,"" + analyticsData.getStart());
		dataMap.put(END_LAST,"" + analyticsData.getEnd());
		String dataLength = "" + analyticsData.getLength();
		dataMap.put(DATA_LENGTH, dataLength);
		dataMap.put(DATA_LENGTH_MIN,dataLength);
		dataMap.put(DATA_LENGTH_MAX, dataLength);
		dataMap.put(DATA_LENGTH_COUNT,(analyticsData.getLength()>0)?"1":"0");
		dataMap.put(IO,(analyticsData.isIOError())?"1":"0");
		dataMap.put(STATUS_CODE, (analyticsData.getStatusCode()!=null)?analyticsData.getStatusCode():"N/A");
		dataMap.put(SERVER_ERROR, (analyticsData.getServerErrorCode()!=null)?analyticsData.getServerErrorCode():"");
		return convertServiceMapDataToString(dataMap);
	}

	/**
	 * Convert:
	 * C:2;D:1;L:15
	 * to a map
	 */
	private static Map<String, String> getServiceSavedData(String savedDataString) {
		// Values must not contain ';', because each entry is taken as the text between semicolons.
		String[] savedDataStringSplit = savedDataString.split(";");
		Map<String, String> savedDataMap = new HashMap<String, String>();
		for (int i=0;i<savedDataStringSplit.length;i++) {
			// An entry with an empty value, like an empty server error, keeps its empty value.
			String[] serviceData = savedDataStringSplit[i].split(":", 2);
			if (serviceData.length == 2) {
				savedDataMap.put(serviceData[0], serviceData[1]);
			}
		}
		return savedDataMap;
	}

	/**
	 * Convert the map to a string:
	 * C:2;D:1;L:15
	 */
	private static String convertServiceMapDataToString(Map<String, String> data) {
		String dataString = "";
		Iterator<String> keys = data.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			if (!dataString.equals("")) {
				dataString += ";";
			}
			dataString += key + ":" + data.get(key);
		}
		if (Utils.debug) {
			Log.i("ServerCallAnalytics", dataString);
		}
		return dataString;
	}
	
	/**
	 * Convert the aggregated service data to the string sent to analytics
	 */
	private static String formatDataForAnalytics(String aggregatedData) {
		// Produces text such as "C:10;D:250(100-900);L:..;T:3mins;IO:0;SC:..;ER:..;", where T is
		// the span from the first call's start to the last call's end.
		Map<String, String> dataMap = getServiceSavedData(aggregatedData);
		String dataString = "";
		dataString += "C:" + dataMap.get(COUNT) +";";
		dataString += "D:" + dataMap.get(DURATION) + "(" + dataMap.get(DURATION_MIN) +
				"-" + dataMap.get(DURATION_MAX) +");";
		dataString += "L:" + dataMap.get(DATA_LENGTH) + "(" + dataMap.get(DATA_LENGTH_MIN) +
				"-" + dataMap.get(DATA_LENGTH_MAX) +");";
		// A missing START or END key makes parseLong throw. addData catches that, so nothing is
		// sent and the stored string is not cleared.
		long start = Long.parseLong(dataMap.get(START_FIRST));
		long end = Long.parseLong(dataMap.get(END_LAST));
		long diff = end - start;
		String diffString;
		// Picks the largest unit under its threshold, using integer division. For example, 90,000
		// ms gives 90 secs, which is not under 60, so it gives 1mins. 50 hours is not under 48, so
		// it gives 50/24 = 2days.
		if ((diff / 1000) < 60) {
			diffString = "" + (diff / 1000) + "secs";
		} else if ((diff / (1000*60)) < 60) {
			diffString = "" + (diff / (1000*60)) + "mins";
		} else if ((diff / (1000*60*60)) < 48) {
			diffString = "" + (diff / (1000*60*60)) + "hours";
		} else {
			diffString = "" + (diff / (1000*60*60*24)) + "days";
		}
		dataString += "T:" + diffString + ";";
		dataString += "IO:" + dataMap.get(IO) + ";";
		dataString += "SC:" + dataMap.get(STATUS_CODE) + ";";
		dataString += "ER:" + dataMap.get(SERVER_ERROR) + ";";
		if (Utils.debug) {
			Log.i("ServerCallAnalytics", dataString);
		}
		return dataString;
	}
	
	/**
	 * Aggregate the data
	 */
	private static String aggregateDataForService(String existingData, ServerCallAnalyticsData analyticsData) {
		Map<String, String> dataMap = getServiceSavedData(existingData);
		//Count
		int newCount = (Integer.parseInt(dataMap.get(COUNT))+1);
		dataMap.put(COUNT, "" + newCount);
		//Average duration
		int averageDuration = Integer.parseInt(dataMap.get(DURATION));
		int newAverageDuration = ((newCount-1) * averageDuration + analyticsData.getDuration()) / newCount;
		dataMap.put(DURATION, "" + newAverageDuration);
		int minDuration = Integer.parseInt(dataMap.get(DURATION_MIN));
		int maxDuration = Integer.parseInt(dataMap.get(DURATION_MAX));
		if (analyticsData.getDuration() < minDuration) {
			dataMap.put(DURATION_MIN, "" + analyticsData.getDuration());
		}
		if (analyticsData.getDuration() > maxDuration) {
			dataMap.put(DURATION_MAX, "" + analyticsData.getDuration());
		}
		//End
		dataMap.put(END_LAST,"" + analyticsData.getEnd());
		//Average data length - not counting 0 length data length
		int lengthCount = Integer.parseInt(dataMap.get(DATA_LENGTH_COUNT));
		int averageLength = Integer.parseInt(dataMap.get(DATA_LENGTH));
		int newAverageLength;
		// Averages only over nonzero lengths. For example, L_COUNT 2, average 100 and new 400 give
		// (200+400)/3 = 200. A zero length leaves both the average and the count unchanged.
		if (analyticsData.getLength()>0) {
			newAverageLength = (lengthCount * averageLength + analyticsData.getLength()) / (lengthCount+1);
		} else {
			newAverageLength = averageLength;
		}
		dataMap.put(DATA_LENGTH, "" + newAverageLength);
		dataMap.put(DATA_LENGTH_COUNT, (analyticsData.getLength()>0)?"" + (lengthCount + 1):"" + lengthCount);
		int minLength = Integer.parseInt(dataMap.get(DATA_LENGTH_MIN));
		int maxLength = Integer.parseInt(dataMap.get(DATA_LENGTH_MAX));
		// The minimum ignores zero lengths. A stored minimum of 0 means no nonzero length has been
		// seen yet, so the first nonzero length replaces it.
		if ((analyticsData.getLength() < minLength || minLength == 0) && analyticsData.getLength()>0) {
			dataMap.put(DATA_LENGTH_MIN, "" + analyticsData.getLength());
		}
		if (analyticsData.getLength() > maxLength) {
			dataMap.put(DATA_LENGTH_MAX, "" + analyticsData.getLength());
		}
		//IO
		int ioCount = Integer.parseInt(dataMap.get(IO));
		dataMap.put(IO, (analyticsData.isIOError())?"" + (ioCount + 1):"" + ioCount);
		//Status code
		dataMap.put(STATUS_CODE, dataMap.get(STATUS_CODE) + "," + ((analyticsData.getStatusCode()!=null)?analyticsData.getStatusCode():"N/A"));
		//Server Error
		dataMap.put(SERVER_ERROR, dataMap.get(SERVER_ERROR) + "," + ((analyticsData.getServerErrorCode()!=null)?analyticsData.getServerErrorCode():""));
		//Return string
		return convertServiceMapDataToString(dataMap);
	}
	
	/**
	 * Get the aggregated count
	 */
	private static int getCountFromSavedData(String data) {
		Map<String, String> dataMap = getServiceSavedData(data);
		// Throws if C is missing or not a number; addData catches this.
		return Integer.parseInt(dataMap.get("C"));
	}
	
}
