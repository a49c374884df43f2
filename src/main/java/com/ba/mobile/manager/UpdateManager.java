/*
 * Decides whether an update check is due, asks the server for update details on a background task,
 * and turns the answer into at most one dialog on the activity passed in. Accepting the
 * data-update dialog starts a second task that downloads the external database behind a progress
 * dialog, then reopens and reloads it. Lounge data is fetched in its own task whenever its file
 * location changed. The steps pass state through the singleton's fields (notifier, alertToShow,
 * messageToNotify, dbLocation, loungeDataFileLocation, successfullyAppliedDBChanges), so checks
 * that overlap would share them.
 */
package com.ba.mobile.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ba.mobile.BaseActivity;
import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.BAServerCalls;
import com.ba.mobile.data.Settings;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.UpdateDataDetails;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class UpdateManager {
    
    /**
     * checkForNotifications chooses at most one of these, preferring message, then database, then
     * app version.
     */
    public static final int ALERT_NONE = 0;
    public static final int ALERT_MESSAGE = 1;
    public static final int ALERT_DATABASE = 2;
    public static final int ALERT_APPVERSION = 3;

    /**
     * Set only when a check is due; the toasts and dialogs of that check, including those of a
     * database download started from it, use this activity.
     */
    private Activity notifier;
    private int alertToShow = ALERT_NONE;
    private String dbLocation;
    private String loungeDataFileLocation;
    
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background result
     * visible to the UI thread.
     */
    private boolean successfullyAppliedDBChanges;
    private ProgressDialog progressDialog;
    
    private static UpdateManager instance = new UpdateManager();
    private UpdateManager() {
        
    }
    
    public static UpdateManager getInstance() {
        return instance;
    }
    
    /**
     * Adds one calendar day to the stored time of the last check and runs the check when that day
     * is today or earlier, ignoring the time of day, so a check made late one evening makes the
     * next one due from midnight. A stored value of 0 gives a day long past, so the first check
     * runs. The time is stored only after a response is processed, so a failed request is retried
     * on the next call.
     */
    public void checkForUpdates(Activity notifier) {
        Calendar lastTime = new GregorianCalendar();
    	lastTime.setTimeInMillis(Utils.getSettings().getLastUpdateCheck());
    	lastTime.add(Calendar.DAY_OF_MONTH, 1);
        if (compareDatesToNow(lastTime) <= 0) {
			this.notifier = notifier;
			if (Utils.debug) {
				Toast.makeText(notifier, "Checking for data updates...",
						Toast.LENGTH_SHORT).show();
			}
			new DoUpdateCheck().execute();
    	}
    }
    
    /**
     * Returns the first non-zero difference of year, then month, then day of month, so the result
     * is negative, zero or positive as date falls before, on or after today; only its sign is
     * meaningful.
     */
    private int compareDatesToNow(Calendar date) {
        Calendar now = new GregorianCalendar();
        if (date.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return (date.get(Calendar.YEAR) - now.get(Calendar.YEAR));
        } else if (date.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
            return (date.get(Calendar.MONTH) - now.get(Calendar.MONTH));
        }
        return (date.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH));
    }
    
    /**
     * The network call runs on a worker thread; onPostExecute runs on the UI thread, where the
     * dialog can be shown.
     */
    private class DoUpdateCheck extends AsyncTask<Void, Void, Void> {                
        protected Void doInBackground(Void... v) {
            handleCheckForUpdates();
            return null;
        }
        
        protected void onPostExecute(Void v) {
            showUpdatesResult();
        }
    }
    
    private class DoDownloadDb extends AsyncTask<Void, Void, Void> {   
    	protected void onPreExecute() {
			progressDialog = ProgressDialog.show(notifier, "", notifier
					.getResources().getString(R.string.pdm_db), true);
    	}
    	
        protected Void doInBackground(Void... v) {
            downloadExternalDb();
            return null;
        }
        
        protected void onPostExecute(Void v) {
			// A failure while dismissing is ignored so that the reload and the result toast still
			// run.
			try {
				progressDialog.dismiss();
			} catch (Exception ex) {

			}
            showDbDownloadResult();
        }
    }
    
    /**
     * Started from inside the check's background work and reports nothing back; a failure only
     * means the stored lounge version stays old.
     */
    private class DoDownloadLoungePasswords extends AsyncTask<Void, Void, Void> {            
        protected Void doInBackground(Void... v) {
        	downloadLoungePasswords();
            return null;
        }
    }
    
    /**
     * A null response shows no alert, so an alert from the previous check is not shown again.
     */
    private void handleCheckForUpdates() {
        alertToShow = ALERT_NONE;
        // Exceptions are logged and not rethrown; because checkForNotifications writes alertToShow
        // itself, an alert it chose before a later failure is still shown.
        try {
            UpdateDataDetails details = getDataFile();
            if (details != null) {
                alertToShow = checkForNotifications(details);
            }
        } catch (Exception ex) {
        	GoogleAnalyticsHelper.logException(ex, false);
			if (Utils.debug) {
				Log.e("BACKGROUND_PROC", "" + ex);
			}
        }
    }

    /**
     * Picks the dialog from alertToShow and shows messageToNotify in it; each dialog appears only
     * if BaseActivity.canShowDialog allows it, and errors while showing are ignored. Only the
     * database dialog leads to further work.
     */
    private void showUpdatesResult() {
        try {
            if (alertToShow != ALERT_NONE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(notifier);
                
                if (alertToShow == ALERT_MESSAGE) {
                    builder
                        .setMessage(messageToNotify)
                        .setTitle("A message for you")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                    
                    if (BaseActivity.canShowDialog(notifier)) {
                        try {
                            AlertDialog msg = builder.create();
                            msg.show();
                        } catch (Exception ex) {
                        }
                    }
                } else if (alertToShow == ALERT_DATABASE) {
                    builder
                        .setMessage(messageToNotify)
                        .setTitle("Updated data now available")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The helper is closed before the download and reopened in
                                // showDbDownloadResult, which runs whether or not the download
                                // succeeded.
                                BritishAirwaysApplication.app.getExternalDbHelper().close();
                                
                                new DoDownloadDb().execute();
                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                    
                    if (BaseActivity.canShowDialog(notifier)) {
                        try {
                            AlertDialog msg = builder.create();
                            msg.show();
                        } catch (Exception ex) {
                        }
                    }
                } else if (alertToShow == ALERT_APPVERSION) {
                    builder
                        .setMessage(messageToNotify)
                        .setTitle("A new version is now available")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                    
                    if (BaseActivity.canShowDialog(notifier)) {
                        try {
                            AlertDialog msg = builder.create();
                            msg.show();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        } catch (Exception ex) {
        	GoogleAnalyticsHelper.logException(ex, true);
        }
    }
    
    private void downloadExternalDb() {
        try {
            // On exception, the flag stays false.
            successfullyAppliedDBChanges = false;
            // Stays true only when the helper reports that the downloaded database was applied.
            successfullyAppliedDBChanges = BritishAirwaysApplication.app.getExternalDbHelper().downloadExternalDatabase(dbLocation);
        } catch (Exception ex) {
        	GoogleAnalyticsHelper.logException(ex, false);
        }
    }
    
    private void downloadLoungePasswords() {
        try {
        	// The new version is saved only after a download that returned data, so a failed
        	// download (empty text) is retried at the next check.
        	String loungePasswordData = BAServerCalls.downloadLatestLoungeData(loungeDataFileLocation);
        	if (loungePasswordData.length() > 0) {
        		Utils.getSettings().setLoungePasswordsData(loungePasswordData);
        		Utils.getSettings().setLoungeDataFileVersion(loungeDataFileLocation);
        	}
        } catch (Exception ex) {
        	GoogleAnalyticsHelper.logException(ex, false);
        }
    }

    /**
     * Reopens the database even after a failed download, because the helper was closed before the
     * download began; the toast then reports the outcome from successfullyAppliedDBChanges.
     */
    private void showDbDownloadResult() {
        try {
            BritishAirwaysApplication.app.getExternalDbHelper().openExternalDataBase();
            // reload the locations
            BritishAirwaysApplication.app.getExternalDbHelper().loadLocations();
            // only load bookable locations if the version is above 2.8
            if (BritishAirwaysApplication.app.getExternalDbHelper().getExternalVersion() > 2.8) {
                BritishAirwaysApplication.app.getExternalDbHelper().loadBookFlightsLocations();
            }
            
            if (successfullyAppliedDBChanges) {
                Toast.makeText(notifier, "Data updates downloaded and applied.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(notifier, "Unable to download updates. Please retry later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        	GoogleAnalyticsHelper.logException(ex, true);
        }
    }
    
    private UpdateDataDetails getDataFile() {
    	return BAServerCalls.downloadLatestDataFile();
    }
    
    private String messageToNotify;
    /**
     * Compares the server details with the running app version, the installed database version and
     * stored settings, then picks one alert by priority. For example, when a new message and a new
     * database version arrive together, only the message is shown and the database version is not
     * stored, so the database offer comes on the next due check. The lounge download starts
     * regardless of which alert is chosen.
     */
    private int checkForNotifications(UpdateDataDetails details) {
        Settings settings = Utils.getSettings();
        String currentAppVersion = Utils.APP_VERSION;
        String currrentDBVersion = BritishAirwaysApplication.app.getExternalDbHelper().getExternalDBVersion();
        boolean notifyNewAppVersion = false;
        boolean notifyDBUpdate = false;
        boolean notifyMessage = false;

        if (details.appVersion != null && !details.appVersion.equals(currentAppVersion)) {
			if (Utils.debug) {
				Log.i("UpdateManager", String.format(
						"Current App version - %s,  available app version - %s",
						currentAppVersion, details.appVersion));
			}
            // Only the app version is checked against a stored last-notified value, so the same
            // new version is announced once.
            String lastNotifiedAppVersion = settings.getAppVersion();
            // prevent repeated notifications
            if (!details.appVersion.equals(lastNotifiedAppVersion)) {
                notifyNewAppVersion = true;
            }
        }
        
        // This compares against the installed database rather than a stored value, so answering
        // Later brings the offer back on the next due check.
        if (details.databaseVersion != null && !details.databaseVersion.equals(currrentDBVersion)) {
			if (Utils.debug) {
				Log.i("UpdateManager", String.format(
						"Current db version - %s,  available db version - %s",
						currrentDBVersion, details.databaseVersion));
			}
            notifyDBUpdate = true;
        }
        
        // The stored lounge version changes only after a download returns data, so this stays true
        // until one does.
        if (details.loungeDataFile != null && !details.loungeDataFile.equals(settings.getLoungeDataFileVersion())) {
			if (Utils.debug) {
				Log.i("UpdateManager", String.format("Current lounge passwords version - %s,  available lounge passwords version - %s",
						settings.getLoungeDataFileVersion(), details.loungeDataFile));
			}
        	loungeDataFileLocation = details.loungeDataFile;
        	
			new DoDownloadLoungePasswords().execute();
        }

        if (details.message != null && !details.message.equals("")) {
            String lastMessage = settings.getLastDisplayedMessage();
            // Read before setAlwaysDisplayMessage below, so the previous response's flag decides
            // whether an unchanged message is shown again.
            boolean alwaysDisplayMsg = settings.shouldAlwaysDisplayMessage();
            
            if (alwaysDisplayMsg) {
                notifyMessage = true;
            } else {
                if (!details.message.equals(lastMessage)) {
                    notifyMessage = true;
                }
            }
        }
        
        // Cleared so that a message from an earlier run is never shown with a new alert.
        alertToShow = UpdateManager.ALERT_NONE;
        messageToNotify = "";
        
        if (notifyMessage) {
            settings.setLastMessage(details.message);
            messageToNotify = details.message;
            alertToShow = UpdateManager.ALERT_MESSAGE;
        } else if (notifyDBUpdate) {
            settings.setDBVersion(details.databaseVersion);
            settings.setDBLocation(details.databaseFileUrl);
            dbLocation = details.databaseFileUrl;
            
            messageToNotify = "There are some data updates available for the application.\n\nWould you like to download them now?";
            alertToShow = UpdateManager.ALERT_DATABASE;
        } else if (notifyNewAppVersion) {
            settings.setAppVersion(details.appVersion);
            messageToNotify = "A new version of the application is now available in the App Store.\n\nWe recommend that you update to this version as soon as possible.";
            alertToShow = UpdateManager.ALERT_APPVERSION;
        }
        
        settings.setAlwaysDisplayMessage(details.alwaysDisplayMessage);
        // Stored in milliseconds; checkForUpdates adds one day to it to decide when the next check
        // is due.
        settings.setLastUpdateCheck(Utils.getCalendar().getTime().getTime());
       	
        return alertToShow;
    }
}
