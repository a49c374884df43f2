/*
 * Checks a remote key/value data file at most once per calendar day and tells the user about at
 * most one pending item: a message, a data update or a new app version. checkForUpdates starts a
 * background thread that downloads and parses the file into UpdateDataDetails.
 * checkForNotifications then picks one alert and records state in Settings, and returnRes shows it
 * on the notifier activity's UI thread. Accepting a data update closes the database, downloads it
 * on another thread, and reopens it in notifyDBDownloaded. The fields alertToShow,
 * messageToNotify, dbLocation and successfullyAppliedDBChanges are written on background threads
 * and read on the UI thread after runOnUiThread hands control back.
 */
package com.ba.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class UpdateManager {

	/**
	 * Alert codes. A check sets alertToShow to exactly one of them.
	 */
	public static final int ALERT_NONE = 0;

	public static final int ALERT_MESSAGE = 1;
	public static final int ALERT_DATABASE = 2;
	public static final int ALERT_APPVERSION = 3;

	/**
	 * Replaced on every call that starts a check. Results from background threads are posted to
	 * this activity's UI thread.
	 */
	Activity notifier;
	private Runnable updateCheck;
	/**
	 * Created in the data update dialog's Yes handler and dismissed in notifyDBDownloaded.
	 */
	ProgressDialog progressDlg;

	int alertToShow = ALERT_NONE;
	private String messageToNotify;
	/**
	 * Set when the database alert is chosen and read later by downloadDB.
	 */
	private String dbLocation;
	private boolean successfullyAppliedDBChanges;

	/**
	 * Created eagerly when the class loads. getInstance returns this single object.
	 */
	private static UpdateManager instance = new UpdateManager();

	public static UpdateManager getInstance() {
		return instance;
	}

	private UpdateManager() {

	}

	/**
	 * Fields stay null or false when their key is absent from the data file.
	 */
	private class UpdateDataDetails {
		public String appVersion;
		public String databaseVersion;
		public String databaseFileUrl;
		public String message;
		public boolean alwaysDisplayMessage;
		public boolean isIndigo2020Enabled;
	}



	/**
	 * Starts a background thread to check for updates
	 */
	public void checkForUpdates(Activity notifier) {
		Calendar lastTime = new GregorianCalendar();
		lastTime.setTimeInMillis(Utils.getSettings().getLastUpdateCheck());
		// Example: a check stored on the 10th at 14:00 becomes the 11th. On the 11th the
		// comparison gives 0 and a check runs; later on the 10th it gives 1 and nothing runs. The
		// stored default of -1 yields a day long past, so a check runs.
		lastTime.add(Calendar.DAY_OF_MONTH, 1);

		if (compareDatesToNow(lastTime) <= 0) {
			this.notifier = notifier;
			if (Utils.debug) {
				Toast.makeText(notifier, "Checking for data updates...", Toast.LENGTH_SHORT).show();
			}
			updateCheck = new Runnable(){
				public void run() {
					UpdateManager.this.handleCheckForUpdates();
				}
			};
			// Network work runs off the UI thread. Each check that passes the date test starts a
			// new thread.
			Thread thread =  new Thread(updateCheck);
			thread.start();
		}
	}

	/**
	 * Utility method to compare a given date against current date
	 * @param dateToCheck the date to check
	 * @return Returns a negative value if the given date is before current date, a positive value if its after, and 0 if they are both the same date
	 */
	private int compareDatesToNow(Calendar dateToCheck) {
		Calendar now = new GregorianCalendar();
		// Fields are compared from largest to smallest, so only the sign is reliable. A date in
		// the previous December compared with a January now gives -1 from the year step, whatever
		// the day.
		if (dateToCheck.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			return dateToCheck.get(Calendar.YEAR) - now.get(Calendar.YEAR);
		}
		if (dateToCheck.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
			return dateToCheck.get(Calendar.MONTH) - now.get(Calendar.MONTH);
		}

		return dateToCheck.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH) ;
	}

	/**
	 * Checks the datafile
	 */
	private void handleCheckForUpdates() {
		// Reset first, so a failed download or parse leaves no alert to show.
		alertToShow = ALERT_NONE;
		try {
			UpdateDataDetails details = getDataFile();
			if (details != null) {
				// Reached only with a parsed file. The last check time is therefore stored only
				// after a successful download, and a failure is retried on the next call.
				alertToShow = checkForNotifications(details);
			}
		}
		catch (Exception e) {
			if (Utils.debug) {
				Log.e("BACKGROUND_PROC", "" + e);
			}
		}
		// Posted even after a failure. returnRes then does nothing because alertToShow is
		// ALERT_NONE.
		notifier.runOnUiThread(returnRes);
	}
	
	private UpdateDataDetails getDataFile() {
		return downloadLatestDataFile();
	}
	
	private UpdateDataDetails downloadLatestDataFile() {
		UpdateDataDetails details = null;

		GoogleAnalyticsHelper.sendUpdates();

		String theUrl="https://www.airline.example/mobiledataupdate/android/android_2.3.dat";
		
		if (Utils.debug) {
			// Only debug builds take the host from Utils.getServiceUrl. A host containing
			// "testhost" replaces the whole URL, not just the host.
			String serviceUrl = Utils.getServiceUrl();
			if (serviceUrl != null && !serviceUrl.equals("")) {
				theUrl = theUrl.replace("www.airline.example", serviceUrl);
			}
			
			if (serviceUrl != null && !serviceUrl.equals("") && serviceUrl.contains("testhost")) {
				theUrl = "https://testhost.airline.example/mobiledataupdate/android/android_2.3.dat";
			}
			
			
			Log.d("UpdateManager", "Sending request to " + theUrl);
		}

		try {
			//set the download URL, a url that points to a file on the internet
		    //this is the file to be downloaded
		    URL url = new URL(theUrl);
		    
		  //create the new connection
		    URLConnection urlConnection = url.openConnection();
		    
		    // The header must be set before getInputStream, which opens the connection.
		    urlConnection.setRequestProperty("User-Agent",  Utils.getUserAgent());
		    
		    //create a new input stream reader
		    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
		    try {
		    // Created only once the stream has opened, so an unreachable server returns null, not
		    // empty details.
		    details = new UpdateDataDetails();
		    while (true) {
		    	String line = bufferedReader.readLine();
		    	if (line == null) break;
		    	int pos = line.indexOf(":");
		    	// Lines without a colon and lines beginning with # are skipped. Unknown keys are
		    	// ignored, and a repeated text key keeps its last value.
		    	if (pos == -1  || line.startsWith("#")) continue; 
		    	// The split is at the first colon only, so a value such as a Datafile URL keeps
		    	// its own colons.
		    	String key = line.substring(0,pos).trim();
		    	String val = line.substring(pos+1).trim();
		    	if (key.equals("App Version")) {
		    		details.appVersion = val;
		    	}
		    	else if (key.equals("Database Version")) {
		    		details.databaseVersion = val;
		    	}
		    	else if (key.equals("Datafile")) {
		    		details.databaseFileUrl = val;
		    	}
		    	else if (key.equals("Message")) {
		    		// Example: the value "Hello\nWorld" with a literal backslash-n becomes two
		    		// lines. Any "@@@" markers are removed.
		    		String msg = val.replace("@@@", "").replace("\\n", "\n");
		    		details.message = msg;
		    	}
		    	else if (key.equals("AlwaysDisplayMessage")) {
		    		// Only a case-insensitive "Yes" sets the flag. Any other value leaves it
		    		// false.
		    		if (val.equalsIgnoreCase("Yes")) {
		    			details.alwaysDisplayMessage = true;
		    		}
		    	}
		    	else if (key.equals("2020")) {
		    		if (val.equalsIgnoreCase("Yes")) {
		    			details.isIndigo2020Enabled = true;
		    		}
		    	}
		    }
		    } finally {
		    	// Closed in finally, so the stream is released even when parsing throws.
		    	bufferedReader.close();
		    }
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any failure throws away partly parsed values, and the caller sees null.
			details = null;
		}

		return details;
	}
	
	/**
	 * This runnable runs on the application thread so that we can display the alert
	 * for any pending notification
	 */
	private Runnable returnRes = new Runnable() {
		public void run () {
			if (alertToShow != ALERT_NONE) {
				AlertDialog.Builder builder = new AlertDialog.Builder(notifier);
				if (alertToShow == ALERT_MESSAGE) {
					// Non-cancelable dialogs can only be closed with their buttons.
					builder.setMessage(messageToNotify).setTitle("A message for you").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});	  
					AlertDialog alert = builder.create();
					alert.show();
				}
				else if (alertToShow == ALERT_DATABASE) {
					builder.setMessage(messageToNotify).setTitle("Updated data now available").setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							// The database stays closed for the whole background download and is
							// reopened in notifyDBDownloaded.
							DBHelper.getInstance().close();
							progressDlg = ProgressDialog.show(notifier, "", "Downloading data updates. Please wait...",true);
							progressDlg.show();
							Thread thread =  new Thread(downloadDB);
							thread.start();
						}
					}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});	  
					AlertDialog alert = builder.create();
					alert.show();
				}
				else if (alertToShow == ALERT_APPVERSION) {
					builder.setMessage(messageToNotify).setTitle("A new version is now available").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});	  
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}
	};

	/**
	 * Runs in background and downloads the database, then notifies the UI thread
	 */
	private Runnable downloadDB = new Runnable() {
		public void run() {
			// Cleared first, so an exception thrown by downloadDatabase is reported as a failed
			// download.
			successfullyAppliedDBChanges = false;
			try {
				successfullyAppliedDBChanges = DBHelper.getInstance().downloadDatabase(dbLocation);
			}
			catch (Exception e)
			{
				//Swallow this.  We will just send the user a notification saying the download failed.
			}
			// Always posted, so the progress dialog is dismissed whether or not the download
			// worked.
			notifier.runOnUiThread(notifyDBDownloaded);
		}

	};

	/**
	 * This runnable runs on the application thread so that we can dismiss the dialog and display a toast
	 */
	private Runnable notifyDBDownloaded = new Runnable() {
		public void run () {
			progressDlg.dismiss();
			// The database is reopened and locations reloaded after both success and failure.
			DBHelper.getInstance().openDataBase();
			DBHelper.getInstance().loadLocations();
			if (successfullyAppliedDBChanges) {
				Toast.makeText(notifier, "Data updates downloaded and applied.", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(notifier, "Unable to download updates. Please rety later.", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private int checkForNotifications(UpdateDataDetails details) {

		Settings settings = Utils.getSettings();
		// The running version is fixed here. Any other advertised version counts as newer.
		String currentAppVersion = "2.3";
		String currrentDBVersion = DBHelper.getInstance().getDBVersion();
		boolean notifyNewAppVersion = false;
		boolean notifyDBUpdate = false;
		boolean notifyMessage = false;

		if (details.appVersion != null && !details.appVersion.equals(currentAppVersion)) {
			if (Utils.debug) {
				Log.i("UpdateManager", String.format("Current App version - %s,  available app version - %s", currentAppVersion, details.appVersion));
			}
			String lastNotifiedAppVersion = settings.getAppVersion();
			// An app version is flagged only if it differs from the last version announced.
			if (!details.appVersion.equals(lastNotifiedAppVersion)) {
				notifyNewAppVersion = true;
			}
		}

		// A data update is flagged whenever the versions differ, and again on each later check
		// until DBHelper reports the new version.
		if (details.databaseVersion != null && !details.databaseVersion.equals(currrentDBVersion)) {
			if (Utils.debug) {
				Log.i("UpdateManager", String.format("Current db version - %s,  available db version - %s", currrentDBVersion, details.databaseVersion));
			}
			notifyDBUpdate = true;
		}

		if (details.message != null && !details.message.equals("")) {
			String lastMessage = settings.getLastDisplayedMessage();
			boolean alwaysDisplayMsg = settings.shouldAlwaysDisplayMessage();
			if (alwaysDisplayMsg || !details.message.equals(lastMessage)) {
				notifyMessage = true;
			} 
		}

		alertToShow = ALERT_NONE;
		messageToNotify = "";

		// Message beats data update, which beats app version. Only the chosen item's state is
		// saved, so the others come up again on later checks. Example: a new message plus a data
		// update shows the message now and the update prompt next day.
		if (notifyMessage) {
			settings.setLastMessage(details.message);
			messageToNotify = details.message;
			alertToShow = ALERT_MESSAGE;
		}
		else if (notifyDBUpdate) {
			// The version and location are stored when the prompt is prepared, before the user
			// accepts or the download succeeds.
			settings.setDBVersion (details.databaseVersion);
			settings.setDBLocation(details.databaseFileUrl);
			dbLocation = details.databaseFileUrl;
			messageToNotify =  "There are some data updates available for the application.\n\nWould you like to download them now?";
			alertToShow = ALERT_DATABASE;
		}
		else if (notifyNewAppVersion) {
			settings.setAppVersion(details.appVersion);

			messageToNotify =  "A new version of the application is now available in the App Store.\n\nWe recommend that you update to this version as soon as possible.";
			alertToShow = ALERT_APPVERSION;
		}

		// These three values are saved whichever alert was chosen, including none.
		settings.setIndigo2020Enabled(details.isIndigo2020Enabled);
		settings.setAlwaysDisplayMessage(details.alwaysDisplayMessage);
		settings.setLastUpdateCheck(Utils.getCalendar().getTime().getTime());
		return alertToShow;
	}
}
