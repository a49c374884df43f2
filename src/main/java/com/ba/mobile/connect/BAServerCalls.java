/*
 * Downloads the app's update descriptor and lounge data over HTTP. downloadLatestDataFile reads a
 * text file of "key: value" lines into an UpdateDataDetails, and downloadLatestLoungeData joins
 * every response line with ";". Both open the URL through connect, which sends the app's
 * User-Agent. Both send analytics updates before the request and log any failure through the
 * analytics helper.
 */
package com.ba.mobile.connect;

import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.UpdateDataDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BAServerCalls {

	 /**
	  * Returns null on any failure, including an exception part way through reading, so callers
	  * get a complete object or nothing. Unknown keys are ignored, and a repeated key overwrites
	  * the earlier value.
	  */
	 public static UpdateDataDetails downloadLatestDataFile() {

		 UpdateDataDetails updateData = null;
		 BufferedReader dis = null;

	        try {

	        	GoogleAnalyticsHelper.sendUpdates();

	        	String theUrl = Utils.UPDATE_DATA_URL;

	        	// Only in debug builds does the configured service host replace the fixed host. A
	        	// service URL containing capext006 then switches to the dev URL entirely,
	        	// discarding that replacement.
	        	if (Utils.debug) {
	        		// override the host with the configured service url if set
	        		String serviceUrl = Utils.getServiceUrl();
	        		if (serviceUrl != null && !serviceUrl.equals("")) {
	        			theUrl = theUrl.replace("www.carrier.example", serviceUrl);
	        		}
	        		//  Use DEV updates if the URL replaced has capext006
		        	if (serviceUrl != null && !serviceUrl.equals("") && serviceUrl.contains("capext006")) {
		        		theUrl = Utils.UPDATE_DATA_DEV_URL;
		        	}
	        	}

	        	dis = connect(theUrl);

	        	updateData = new UpdateDataDetails();

	            String line = null;

	            while ((line = dis.readLine()) != null) {

	            	int pos = line.indexOf(":");
	            	if (pos == -1 || line.startsWith("#")) {
	            		continue;
	            	}

	            	String key = line.substring(0,pos).trim();
	            	String val = line.substring(pos+1).trim();

	            	if (key.equals("App Version")) {
	            		updateData.appVersion = val;
	            	} else if (key.equals("Database Version")) {
	            		updateData.databaseVersion = val;
	            	} else if (key.equals("Datafile")) {
	            		updateData.databaseFileUrl = val;
	            	} else if (key.equals("LoungeData")) {
	            		updateData.loungeDataFile = val;
	            	} else if (key.equals("Message")) {
	            		// Removes the "@@@" markers and turns each literal backslash-n pair into a
	            		// real newline.
	            		String message = val.replace("@@@", "");
	            		message = message.replace("\\n","\n");
	            		updateData.message = message;
	            	} else if (key.equals("AlwaysDisplayMessage") && val.equalsIgnoreCase("Yes")) {
	            		updateData.alwaysDisplayMessage = true;
	            	}
	            }

	            dis.close();

	        } catch(Exception e) {
	        	GoogleAnalyticsHelper.logException(e, false);
	        	// A file cut off part way is not used.
	        	updateData = null;
	        	if (dis != null) {
	        		try {
	        			dis.close();
	        		} catch (IOException ex) {
	        		}
	        	}
	        }

	        return updateData;

	    }


		/**
		 * private method to create connection to server
		 */
		 private static BufferedReader connect(String theUrl) throws MalformedURLException,
				IOException {
			// The caller owns the returned reader and must close it. Connection failures surface
			// as IOException from getInputStream.
			Log.d("UpdateManager", "Sending request to " + theUrl);
			URL url = new URL(theUrl);
			URLConnection queryServer = url.openConnection();
			queryServer.setRequestProperty("User-Agent", Utils.getUserAgent());
			BufferedReader dis = new BufferedReader(new InputStreamReader(
					queryServer.getInputStream()));
			return dis;
		}


		/**
		 * Appends ';' after every line, so lines "a" and "b" give "a;b;". On failure it returns
		 * whatever was read so far, possibly an empty string, and never null.
		 */
		public static String downloadLatestLoungeData(String theUrl) {


			StringBuilder str = new StringBuilder();

			try {

				GoogleAnalyticsHelper.sendUpdates();

				BufferedReader dis = connect(theUrl);

				try {
				String line = null;

				while ((line = dis.readLine()) != null) {
					str.append(line);
					str.append(";");
				}
				} finally {
					dis.close();
				}

			} catch(Exception e) {
				GoogleAnalyticsHelper.logException(e, false);
			}

			return str.toString();

		}


}
